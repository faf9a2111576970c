package app.core.common.support.internal.misc;

/**
 * The name the detail and list steppers give their subscription bag.
 */
public class kz3 extends DisposableBag {
}

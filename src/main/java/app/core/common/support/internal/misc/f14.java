package app.core.common.support.internal.misc;

/**
 * The name the detail and list steppers give their quantity subject.
 */
public class f14<T> extends StateSubject<T> {
    public f14(T initialValue) {
        super(initialValue);
    }
}

package app.core.common.support.internal.misc;

/**
 * An observer of a live value whose type its implementors read themselves (the shrunk name of
 * androidx's Observer that the observers of the profile, saved-card and cart-summary screens
 * implement).
 */
public interface oe extends Observer<Object> {
}

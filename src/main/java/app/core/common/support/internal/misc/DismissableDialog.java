/*
 * Anything its buttons can close through dismiss().
 */
package app.core.common.support.internal.misc;

/**
 * A dialog or sheet that its buttons close.
 */
public interface DismissableDialog {
    void dismiss();
}

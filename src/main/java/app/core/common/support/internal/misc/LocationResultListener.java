/*
 * The chain runs isEnterManually, onRetry, onRetryClicked, then retryPendingAction, which does
 * nothing, so an override catches calls made at its own step or any earlier one.
 */
package app.core.common.support.internal.misc;

/**
 * Told when the user asks to try again (the retry action of an error snackbar). Screens override
 * the step they handle; each default hands on to the next name.
 */
public interface LocationResultListener {

    default void isEnterManually() {
        onRetry();
    }

    default void onRetry() {
        onRetryClicked();
    }

    default void onRetryClicked() {
        retryPendingAction();
    }

    default void retryPendingAction() {
    }
}

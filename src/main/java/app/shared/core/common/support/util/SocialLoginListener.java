/*
 * Callback for a social sign-in that ended without an account; onError defaults to onFailure, so
 * an implementer needs only one method.
 */
package app.shared.core.common.support.util;

/**
 * Hears that a Google or Facebook sign-in did not give an account.
 */
public interface SocialLoginListener {
    void onFailure();

    /**
     * A sign-in that could not start (code 1: no connection) gives no account either.
     */
    default void onError(int code, String message) {
        onFailure();
    }
}

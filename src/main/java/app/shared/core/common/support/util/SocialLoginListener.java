package app.shared.core.common.support.util;

/**
 * Hears that a Google or Facebook sign-in did not give an account.
 */
public interface SocialLoginListener {
    void onFailure();
}

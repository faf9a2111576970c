/*
 * Holds the fixed Facebook request code and a small holder class. The holder builds a
 * FacebookCallbackManager around the given FacebookLoginCallback when it is constructed.
 */
package app.shared.core.common.support.util;

/**
 * The Facebook sign-in's request code, and its login manager, which SocialLoginLauncher starts
 * the sign-in with: the account comes back to the activity's onActivityResult, which hands it
 * to the manager's callback.
 */
public class SocialLoginManager {
    public static final int FACEBOOK_REQUEST_CODE = 64206;

    /**
     * The Facebook sign-in's callback manager, which the login result is handed to.
     */
    public static class FacebookLoginManager {
        /**
         * Built once per FacebookLoginManager, so every result handed to it reaches the same
         * callback.
         */
        public final FacebookCallbackManager callbackManager;

        public FacebookLoginManager(FacebookLoginCallback callback) {
            callbackManager = new FacebookCallbackManager(callback);
        }
    }
}

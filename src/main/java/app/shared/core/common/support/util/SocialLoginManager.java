package app.shared.core.common.support.util;

import app.core.common.support.internal.misc.BaseActivity;
import stub.signin.SignInActivity;

/**
 * Starts a Google or Facebook sign-in from an activity, on the sign-in stand-in screen (the
 * providers' own screens cannot run here). The account comes back to the activity's
 * onActivityResult, which hands it to the manager's callback: request code 1 for Google, the
 * Facebook SDK's login code for Facebook.
 */
public class SocialLoginManager {
    public static final int FACEBOOK_REQUEST_CODE = 64206;
    public FacebookLoginManager facebookLoginManager;
    public GoogleLoginManager googleLoginManager;

    /**
     * A type other than GOOGLE or FACEBOOK starts nothing.
     */
    public void login(String type, String clientId, BaseActivity activity, SocialLoginListener callback) {
        if ("GOOGLE".equals(type)) {
            googleLoginManager = new GoogleLoginManager(activity, clientId, (GoogleLoginCallback) callback);
            activity.startActivityForResult(SignInActivity.intentFor(activity, type), 1);
        } else if ("FACEBOOK".equals(type)) {
            facebookLoginManager = new FacebookLoginManager((FacebookLoginCallback) callback);
            activity.startActivityForResult(SignInActivity.intentFor(activity, type), FACEBOOK_REQUEST_CODE);
        }
    }

    /**
     * The Facebook sign-in's callback manager, which the login result is handed to.
     */
    public static class FacebookLoginManager {
        public final FacebookCallbackManager callbackManager;

        public FacebookLoginManager(FacebookLoginCallback callback) {
            callbackManager = new FacebookCallbackManager(callback);
        }
    }
}

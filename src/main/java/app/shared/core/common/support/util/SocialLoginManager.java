package app.shared.core.common.support.util;

import java.util.Collections;

import com.facebook.login.LoginManager;

import app.core.common.support.internal.misc.BaseActivity;

/**
 * Starts a Google or Facebook sign-in from an activity. The account comes back to the activity's
 * onActivityResult (Google: request code 1), which hands it to the manager's callback.
 */
public class SocialLoginManager {
    public FacebookLoginManager facebookLoginManager;
    public GoogleLoginManager googleLoginManager;

    /**
     * A type other than GOOGLE or FACEBOOK starts nothing.
     */
    public void login(String type, String clientId, BaseActivity activity, SocialLoginListener callback) {
        if ("GOOGLE".equals(type)) {
            googleLoginManager = new GoogleLoginManager(activity, clientId, (GoogleLoginCallback) callback);
            activity.startActivityForResult(googleLoginManager.signInClient.getSignInIntent(), 1);
        } else if ("FACEBOOK".equals(type)) {
            facebookLoginManager = new FacebookLoginManager((FacebookLoginCallback) callback);
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("email"));
        }
    }

    /**
     * The Facebook sign-in's callback manager, which the login result is handed to.
     */
    public static class FacebookLoginManager {
        public final FacebookCallbackManager callbackManager = new FacebookCallbackManager();

        public FacebookLoginManager(FacebookLoginCallback callback) {
            LoginManager.getInstance().registerCallback(callbackManager.callbackManager, callback);
        }
    }
}

/*
 * Routes an activity result to the Facebook login callback. Only results with
 * SocialLoginManager.FACEBOOK_REQUEST_CODE are taken, and the return value tells the caller
 * whether this one was.
 */
package app.shared.core.common.support.util;

import android.app.Activity;
import android.content.Intent;

import stub.signin.SignInActivity;

/**
 * Turns the Facebook sign-in screen's result into a login result for the callback: the account on
 * RESULT_OK, a cancel otherwise.
 */
public class FacebookCallbackManager {
    public final FacebookLoginCallback callback;

    public FacebookCallbackManager(FacebookLoginCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns false for other request codes, so the caller can pass the result on. A non-OK result
     * code or a missing intent counts as a cancel, which the callback turns into its failure.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != SocialLoginManager.FACEBOOK_REQUEST_CODE) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            callback.onSuccess(SignInActivity.facebookLoginResult(data));
        } else {
            callback.onCancel();
        }
        return true;
    }
}

package app.shared.core.common.support.util;

import android.content.Intent;

import com.facebook.CallbackManager;

/**
 * The Facebook SDK's callback manager, which turns the sign-in activity's result into a login
 * result.
 */
public class FacebookCallbackManager {
    public final CallbackManager callbackManager = CallbackManager.Factory.create();

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Forwards activity results received through the Facebook callback registry to a
 * SocialLoginManager and reports every result as handled.
 */
package app.core.common.support.internal.misc;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public final class ActivityResultForwarder implements CallbackManagerImpl.Callback {
    public final SocialLoginManager loginManager;

    public ActivityResultForwarder(SocialLoginManager loginManager) {
        this.loginManager = loginManager;
    }

    /**
     * Returns true whatever the login manager does, so the caller treats each result as consumed.
     */
    @Override
    public final boolean onActivityResult(int resultCode, Intent data) {
        SocialLoginManager loginManager = this.loginManager;
        SocialLoginManager.handleActivityResult$default(loginManager, resultCode, data, null, 4, null);
        return true;
    }
}

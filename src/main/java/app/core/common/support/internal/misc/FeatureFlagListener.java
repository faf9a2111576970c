/*
 * Receives the result of a Facebook SDK feature check and copies the enabled value into the shared
 * flag on FeatureState; the INSTANCE singleton is the callback object to pass.
 */
package app.core.common.support.internal.misc;

import com.facebook.internal.FeatureManager;

public final class FeatureFlagListener implements FeatureManager.Callback {
    public static final FeatureFlagListener INSTANCE = new FeatureFlagListener();

    @Override
    public final void onCompleted(boolean enabled) {
        FeatureFlags2 featureFlags2 = FeatureFlags2.INSTANCE;
        // Both branches write the flag, so a later false result clears an earlier true one.
        if (enabled) {
            FeatureState featureState = FeatureState.INSTANCE;
            FeatureState.flag.set(true);
        } else {
            FeatureState featureState2 = FeatureState.INSTANCE;
            FeatureState.flag.set(false);
        }
    }
}

/*
 * Shared callback that, when the feature check reports enabled, sets FeatureActivator.enabled to
 * true and then calls FeatureActivator.start; a false result does nothing.
 */
package app.core.common.support.internal.misc;

import com.facebook.internal.FeatureManager;

public final class FeatureStateListener implements FeatureManager.Callback {

    public static final FeatureStateListener INSTANCE = new FeatureStateListener();

    @Override
    public final void onCompleted(boolean enabled) {
        if (enabled) {
            FeatureActivator activator = FeatureActivator.INSTANCE;
            FeatureActivator.enabled.set(true);
            FeatureActivator.start();
        }
    }
}

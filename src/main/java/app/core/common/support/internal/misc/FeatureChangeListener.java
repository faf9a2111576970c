/*
 * Acts as a shared singleton callback: a(true) sets FeatureState.enabled, while a(false) leaves
 * the flag unchanged, so this path never clears it.
 */
package app.core.common.support.internal.misc;

import com.facebook.internal.FeatureManager;

public final class FeatureChangeListener implements FeatureManager.a {
    public static final FeatureChangeListener INSTANCE = new FeatureChangeListener();

    @Override
    public final void a(boolean isEnabled) {
        FeatureState instance = FeatureState.INSTANCE;
        if (isEnabled)
            FeatureState.enabled = true;
    }
}

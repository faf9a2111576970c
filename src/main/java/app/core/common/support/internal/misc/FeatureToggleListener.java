/*
 * Shared feature-manager callback: an enabled result sets SdkSettings.featureEnabled to true,
 * while a disabled result leaves the flag unchanged.
 */
package app.core.common.support.internal.misc;

import com.facebook.internal.FeatureManager;

public final class FeatureToggleListener implements FeatureManager.a {
  public static final FeatureToggleListener INSTANCE = new FeatureToggleListener();

  @Override
  public final void a(boolean enabled) {
    SdkSettings sdkSettings = SdkSettings.INSTANCE;
    if (enabled) {
      SdkSettings.featureEnabled = true;
    }
  }
}

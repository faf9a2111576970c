/*
 * Reads the system-wide animator duration scale from global settings, returning 1 when the setting
 * is absent.
 */
package app.core.common.support.internal.misc;

import android.content.ContentResolver;
import android.provider.Settings;

public class AnimationScaleReader {
  public float getAnimatorDurationScale(ContentResolver contentResolver) {
    return (float) Settings.Global.getFloat(contentResolver, "animator_duration_scale", 1f);
  }
}

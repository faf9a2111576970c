package app.core.common.support.internal.misc;

import android.content.SharedPreferences;

/**
 * One-value preference writes.
 */
public final class PrefUtils {

    private PrefUtils() {
    }

    public static void putString(SharedPreferences preferences, String key, String value) {
        ViewUtils.putStringPreference(preferences, key, value);
    }
}

/*
 * Each call opens its own editor and applies one value, so writing several keys means several
 * separate edits rather than one batch; apply reports no failure to the caller.
 */
package app.core.common.support.internal.misc;

import android.content.SharedPreferences;

/**
 * One-value writes to a preference store, applied in the background.
 */
public final class SharedPreferencesExt {

    private SharedPreferencesExt() {
    }

    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void putInt(SharedPreferences preferences, String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}

/*
 * Shared-preference listener whose handler is empty, used through one shared instance.
 */
package app.core.common.support.internal.misc;

import android.content.SharedPreferences;

/**
 * The listener AppPreferences registers on its store. It takes no action: the values are read
 * from the store at each use (ThemeColors reads the app language on each lookup).
 */
public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * With a single static instance, the same object can be registered and later unregistered.
     */
    public static final PrefsChangeListener instance = new PrefsChangeListener();

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }
}

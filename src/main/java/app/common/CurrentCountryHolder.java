/*
 * Reads the selected country path and country name from AppPreferences on each call.
 */
package app.common;

import app.core.common.support.internal.misc.AppPreferences;

/**
 * The country the app is set to, as stored in the preferences.
 */
public final class CurrentCountryHolder {
    /**
     * Nothing here assigns this field, so it stays null until other code sets it.
     */
    public static CurrentCountryHolder instance;

    /**
     * The marker argument is not stored.
     */
    public CurrentCountryHolder(Object marker) {
    }

    /**
     * The value is not cached, so a preference change shows up on the next call.
     */
    public String getSelectedCountry() {
        return AppPreferences.getInstance().getCountryPath();
    }

    public String getCountryName() {
        return AppPreferences.getInstance().getCountryName();
    }
}

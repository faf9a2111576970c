/*
 * Stores the selected country's details in SharedPreferences and reads them back. saveCountryData
 * parses a country JSON with Gson and writes each field under its own key, and the getters read
 * those keys with an empty string, zero or a fallback interval when a key is absent. The
 * preferences field is never set by the constructor, so it must be assigned before any getter or
 * write runs. The getters near the end only forward to the main getters, so several names read the
 * same key.
 */
package app.core.common.support.internal.misc;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torlevex.countrymanager.model.CountriesData;
import com.torlevex.countrymanager.model.ProfileData;

import java.util.List;

public final class CountryPreferences {
    public static CountryPreferences instance;
    public SharedPreferences preferences;

    public CountryPreferences(ConstructorMarker marker) {
    }

    public final long getChangeCountryTime() {
        SharedPreferences sharedPreferences = this.preferences;
        return sharedPreferences.getLong("CHANGE_COUNTRY_TIME", 0L);
    }

    public final String getDefaultCountryCode() {
        SharedPreferences sharedPreferences = this.preferences;
        return sharedPreferences.getString("defaultCCode", "");
    }

    public final String getCountryFullName() {
        SharedPreferences sharedPreferences = this.preferences;
        return sharedPreferences.getString("COUNTRY_FULL_NAME", "");
    }

    public final String getCountryName() {
        SharedPreferences sharedPreferences = this.preferences;
        return sharedPreferences.getString("country", "");
    }

    public final String getShortCountryName() {
        SharedPreferences sharedPreferences = this.preferences;
        return sharedPreferences.getString("SHOET_COUNTRY_NAME", "");
    }

    public final int getCountrySwitchIntervalMinutes() {
        SharedPreferences sharedPreferences = this.preferences;
        // The stored value is in seconds and integer division truncates it: the default 180 gives
        // 3, 90 gives 1, and zero or a negative value falls back to 3.
        int intervalInSeconds = sharedPreferences.getInt("countrySwitchInterval", 180);
        return intervalInSeconds > 0 ? intervalInSeconds / 60 : 3;
    }

    public final List<com.torlevex.countrymanager.model.ProfileData> getMultiProfileData() {
        SharedPreferences sharedPreferences = this.preferences;
        String json = sharedPreferences.getString("MULTI_PROFILE_DATA", "");
        // ProfileListType carries the generic list type, so Gson builds ProfileData elements
        // instead of untyped maps.
        return (List) new Gson().fromJson(json, new ProfileListType().getType());
    }

    public final String getTickmarkLottieName() {
        SharedPreferences sharedPreferences = this.preferences;
        return sharedPreferences.getString("TICKMARK_LOTTIE_NAME", "");
    }

    public final void saveCountryData(String currentCountryJson) {
        // Empty input writes nothing, so the previously stored country stays in place.
        if (currentCountryJson.length() > 0) {
            Gson gson = new Gson();
            CountriesData currentCountry = (CountriesData) gson.fromJson(currentCountryJson, com.torlevex.countrymanager.model.CountriesData.class);
            // A parse result of null also leaves every stored key unchanged.
            if (currentCountry == null) {
                return;
            }
            String countryCode = currentCountry.countryCode;
            // Reused as the empty fallback for the short name below.
            String str = "";
            if (countryCode == null) {
                countryCode = "";
            }
            putString("defaultCCode", countryCode);
            String countryFullName = currentCountry.countryFullName;
            if (countryFullName == null) {
                countryFullName = "";
            }
            putString("COUNTRY_FULL_NAME", countryFullName);
            String countryName = currentCountry.countryName;
            if (countryName == null) {
                countryName = "";
            }
            putString("country", countryName);
            String countryNameAr = currentCountry.countryNameAr;
            if (countryNameAr == null) {
                countryNameAr = "";
            }
            // Written here, but no getter in this class reads this key.
            putString("COUNTRY_NAME_AR", countryNameAr);
            String countryShortName = currentCountry.countryShortName;
            if (countryShortName != null) {
                str = countryShortName;
            }
            putString("SHOET_COUNTRY_NAME", str);
            // Stored as the raw number that getCountrySwitchIntervalMinutes later treats as
            // seconds.
            int interval = currentCountry.countrySwitchInterval;
            SharedPreferences sharedPreferences = this.preferences;
            SharedPreferencesExt.putInt(sharedPreferences, "countrySwitchInterval", interval);
        }
    }

    public final void putString(String key, String value) {
        SharedPreferences sharedPreferences = this.preferences;
        SharedPreferencesExt.putString(sharedPreferences, key, value);
    }

    // The names AppPreferences reads the country through.

    public final String getDialCode() {
        return getDefaultCountryCode();
    }

    public final String getIsoCode() {
        return getShortCountryName();
    }

    /**
     * Reads the same "country" key as getSelectedCountry and getCountryName.
     */
    public final String getCountrySlug() {
        return getCountryName();
    }

    /** The slug of the country the app is set to. */
    public final String getSelectedCountry() {
        return getCountryName();
    }

    public final String getDisplayName() {
        return getCountryFullName();
    }

    public final int getSwitchInterval() {
        return getCountrySwitchIntervalMinutes();
    }
}

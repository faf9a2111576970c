/*
 * Static helpers used across the screens. They build one- or two-entry analytics bundles and maps
 * and join strings. They delegate text, price, network and preference work to StringUtils and
 * ViewUtils, and read the stored country constants.
 */
package app.core.common.support.internal.misc;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.gson.Gson;
import com.sydevan.me.data.model.CountryConstants;

import java.util.HashMap;

/**
 * Small helpers for analytics bundles and maps, text and the country's constants.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle createBundle(String key, String value, String key2, String value2) {
        // Builds on the one-pair form, and a repeated key replaces the first value:
        // createBundle("a", "1", "a", "2") holds only a=2.
        Bundle bundle = createBundle(key, value);
        bundle.putString(key2, value2);
        return bundle;
    }

    public static HashMap<String, Object> singletonMap(String key, Object value) {
        // Returns a new mutable HashMap on every call, so callers may add more entries.
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static String concat(String prefix, String value) {
        return prefix + value;
    }

    public static StringBuilder prefixedBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    /** A category known only by id is named by its id. */
    public static String formatCategoryName(String prefix, int categoryId) {
        // Example: formatCategoryName("Category ", 12) gives "Category 12".
        return prefix + categoryId;
    }

    public static String formatPrice(float price) {
        return StringUtils.formatPrice(price);
    }

    public static boolean isEmpty(CharSequence text) {
        // The same StringUtils check as isNullOrEmpty.
        return StringUtils.isNullOrEmpty(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return StringUtils.isNullOrEmpty(text);
    }

    public static boolean isNetworkAvailable() {
        return StringUtils.isConnectedToNetwork();
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        ViewUtils.putBooleanPreference(preferences, key, value);
    }

    /** The country's constants as the configuration stored them, or null before any. */
    public static CountryConstants getCountryConstants() {
        // Parsed anew on every call. Stored text that is not valid JSON for CountryConstants makes
        // Gson throw JsonSyntaxException.
        String json = AppPreferences.getInstance().prefs.getString("COUNTRY_CONSTENT", null);
        return json == null ? null : new Gson().fromJson(json, CountryConstants.class);
    }
}

/*
 * Because of the JsonAdapter annotation, Gson routes every read of this type through Reader, so
 * field names play no part. Reader picks each value by its settings key and copies it into each
 * alias field. A key that is absent or null leaves the value null, or 0 for the interval.
 */
package com.torlevex.countrymanager.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A country the app serves, read from the country's settings (the same JSON as the country-specific
 * validation): its slug ("EGY"), dial code, names, geofence and how often the app may switch to it.
 * The country screens read the same values under several names.
 */
@JsonAdapter(CountriesData.Reader.class)
public class CountriesData {

    /** The slug, e.g. "EGY". */
    public String country;
    /**
     * Same value as country.
     */
    public String countryName;
    /** The dial code, e.g. "+20". */
    public String countryCode;
    /**
     * Same as countryCode, read from the "defaultCCode" key.
     */
    public String defaultCCode;
    public String countryFullName;
    /**
     * Same as countryFullName.
     */
    public String fullCountryName;
    public String countryNameAr;
    /** The two-letter code, e.g. "EG". */
    public String countryShortName;
    /**
     * Same as countryShortName.
     */
    public String shortName;
    /** Seconds. */
    public int countrySwitchInterval;
    /** Latitude and longitude pairs of the country's border. */
    public List<List<Double>> countryGeoFenceCoords;

    /** Reads the settings' keys and fills every name of each value. */
    public static final class Reader implements JsonDeserializer<CountriesData> {
        @Override
        public CountriesData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // A JSON null, an array or a plain value gives no object at all.
            if (json == null || !json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            CountriesData data = new CountriesData();
            data.country = text(object, "country");
            data.countryName = data.country;
            data.countryCode = text(object, "defaultCCode");
            data.defaultCCode = data.countryCode;
            data.countryFullName = text(object, "fullCountryName");
            data.fullCountryName = data.countryFullName;
            data.countryNameAr = text(object, "fullCountryName@ar");
            data.countryShortName = text(object, "shortCountryName");
            data.shortName = data.countryShortName;
            JsonElement interval = object.get("countrySwitchInterval");
            // A missing or null interval is 0; a value that is not a number makes getAsInt throw.
            data.countrySwitchInterval = interval == null || interval.isJsonNull() ? 0 : interval.getAsInt();
            JsonElement fence = object.get("countryGeoFenceCoords");
            // Without a fence the list stays null, not empty.
            if (fence != null && fence.isJsonArray()) {
                data.countryGeoFenceCoords = new ArrayList<>();
                for (JsonElement point : fence.getAsJsonArray()) {
                    List<Double> pair = new ArrayList<>();
                    // Each point must be a JSON array or the cast fails. Its length is not
                    // checked, so [[30.1,31.2],[29.9]] gives a second pair with only one number.
                    for (JsonElement coordinate : (JsonArray) point) {
                        pair.add(coordinate.getAsDouble());
                    }
                    data.countryGeoFenceCoords.add(pair);
                }
            }
            return data;
        }

        private static String text(JsonObject object, String key) {
            JsonElement value = object.get(key);
            // A number comes back as its text, e.g. 20 becomes "20".
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }
}

/*
 * Parses the country list JSON with Gson, looks up a country by name, and turns a country's
 * geofence coordinate pairs into LatLng points for the border check.
 */
package app.common;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.torlevex.countrymanager.model.CountriesData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.core.common.support.internal.misc.CountryListType;
import kotlin.text.StringsKt;

/**
 * All methods are static and build a fresh Gson each call, so nothing is cached between calls.
 */
public final class CountryUtils {
    /**
     * Gson returns null for null or empty input, so callers must handle a null list.
     */
    public static final List<CountriesData> parseCountries(String countrySpecificListJson) {
        Gson gson = new Gson();
        // The list's element type comes from CountryListType, because a plain List class would
        // lose the CountriesData element type to erasure.
        Type type = new CountryListType().getType();
        return gson.fromJson(countrySpecificListJson, type);
    }

    public static final List<LatLng> toValidation(CountriesData data) {
        // The list is filled only from valid pairs, so callers always get a list, never null.
        ArrayList<LatLng> latLngs = new ArrayList<>();
        // Null data, null coordinates or an empty list all give an empty list, never null.
        if (data != null && data.countryGeoFenceCoords != null && data.countryGeoFenceCoords.size() > 0) {
            int size = data.countryGeoFenceCoords.size();
            for (int i = 0; i < size; i++) {
                // a coordinate pair needs both latitude and longitude
                if (data.countryGeoFenceCoords.get(i).size() > 1) {
                    latLngs.add(new LatLng(data.countryGeoFenceCoords.get(i).get(0).doubleValue(),
                            data.countryGeoFenceCoords.get(i).get(1).doubleValue()));
                }
            }
        }
        return latLngs;
    }

    /**
     * Parses the JSON again on every call and returns the first entry whose country matches. A
     * null name or no match returns null.
     */
    public static final CountriesData findCountry(String countryName, String countryListJson) {
        List<CountriesData> countries = parseCountries(countryListJson);
        if (countries != null && countries.size() > 0) {
            int size = countries.size();
            for (int i = 0; i < size; i++) {
                // The comparison ignores case, so "egypt" matches "Egypt", and the first such
                // entry wins when names repeat. With a null name no entry can match, so the loop
                // ends with null.
                if (countryName != null && StringsKt.equals(countries.get(i).country, countryName, true)) {
                    return countries.get(i);
                }
            }
        }
        return null;
    }
}

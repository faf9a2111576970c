/*
 * Gson fills this part of a geocoder answer from the long_name, short_name and types keys, and it
 * exposes only getters, so nothing shown here changes it.
 */
package com.sydevan.me.data.model.geocoder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One part of a geocoded address (street, area, city...) and its kinds.
 */
public class AddressComponent {

    @SerializedName("long_name")
    private String longName;
    @SerializedName("short_name")
    private String shortName;
    @SerializedName("types")
    private List<String> types;

    public String getLongName() {
        return longName;
    }

    public String getShortName() {
        return shortName;
    }

    /**
     * A missing types key leaves null rather than an empty list.
     */
    public List<String> getTypes() {
        return types;
    }
}

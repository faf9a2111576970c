/*
 * Read-only lat and lng of the north-east corner of a bounds, filled by Gson; a missing key leaves
 * 0.0.
 */
package com.sydevan.me.data.model.geocoder;

import com.google.gson.annotations.SerializedName;

/**
 * The north-east corner of a bounds.
 */
public class Northeast_ {

    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}

/*
 * Read-only lat and lng of the south-west corner of a bounds, filled by Gson; a missing key leaves
 * 0.0.
 */
package com.sydevan.me.data.model.geocoder;

import com.google.gson.annotations.SerializedName;

/**
 * The south-west corner of a bounds.
 */
public class Southwest_ {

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

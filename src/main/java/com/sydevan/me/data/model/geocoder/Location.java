/*
 * Latitude and longitude of a geocoded point, read by Gson from lat and lng. Unlike the corner
 * classes, it also has a no-arg constructor and setters, so code can build one.
 */
package com.sydevan.me.data.model.geocoder;

import com.google.gson.annotations.SerializedName;

/**
 * A point of a geocoded address.
 */
public class Location {

    /**
     * A missing key leaves 0.0.
     */
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;

    public Location() {
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}

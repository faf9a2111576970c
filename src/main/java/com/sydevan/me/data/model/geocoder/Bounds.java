/*
 * Gson model holding the two objects read from the JSON keys northeast and southwest, of types
 * Northeast_ and Southwest_, each left null when its key is missing.
 */
package com.sydevan.me.data.model.geocoder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bounds {

    @SerializedName("northeast")
    @Expose
    private Northeast_ northeast;
    @SerializedName("southwest")
    @Expose
    private Southwest_ southwest;

    public Northeast_ getNortheast() {
        return northeast;
    }

    public Southwest_ getSouthwest() {
        return southwest;
    }

    public void setNortheast(Northeast_ northeast) {
        this.northeast = northeast;
    }

    public void setSouthwest(Southwest_ southwest) {
        this.southwest = southwest;
    }
}

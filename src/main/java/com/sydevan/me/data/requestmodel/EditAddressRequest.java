/*
 * Request body that Gson writes from these fields. It has only a constructor and no getters, so
 * every value is set when the request is built. addressId names the saved address being changed.
 */
package com.sydevan.me.data.requestmodel;

import com.google.gson.annotations.SerializedName;

/**
 * The changed fields of a saved delivery address.
 */
public class EditAddressRequest {

    @SerializedName("addressId")
    private String addressId;
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;
    @SerializedName("description")
    private String description;
    @SerializedName("bldgName")
    private String bldgName;
    @SerializedName("flatNum")
    private String flatNum;
    @SerializedName("tag")
    private String tag;
    @SerializedName("howToReach")
    private String howToReach;

    /**
     * Six of the eight parameters are Strings, so swapping, say, bldgName and flatNum still
     * compiles but sends wrong data.
     */
    public EditAddressRequest(String addressId, double lat, double lng, String description, String bldgName, String flatNum, String tag, String howToReach) {
        this.addressId = addressId;
        this.lat = lat;
        this.lng = lng;
        this.description = description;
        this.bldgName = bldgName;
        this.flatNum = flatNum;
        this.tag = tag;
        this.howToReach = howToReach;
    }
}

/*
 * Request body that Gson writes for a new address, set once through the constructor. Unlike the
 * edit request, it has no addressId but carries addressType and addressSubType.
 */
package com.sydevan.me.data.requestmodel;

import com.google.gson.annotations.SerializedName;

/**
 * A new delivery address: the map point, the text found for it (description), building, flat,
 * tag, the order mode it serves and how to reach it.
 */
public class RegisterAddressRequest {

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
    @SerializedName("addressType")
    private String addressType;
    @SerializedName("addressSubType")
    private String addressSubType;
    @SerializedName("howToReach")
    private String howToReach;

    /**
     * Seven of the nine parameters are Strings, in the order description, bldgName, flatNum, tag,
     * addressType, addressSubType, howToReach; the compiler will not catch two of them swapped.
     */
    public RegisterAddressRequest(double lat, double lng, String description, String bldgName, String flatNum, String tag, String addressType, String addressSubType, String howToReach) {
        this.lat = lat;
        this.lng = lng;
        this.description = description;
        this.bldgName = bldgName;
        this.flatNum = flatNum;
        this.tag = tag;
        this.addressType = addressType;
        this.addressSubType = addressSubType;
        this.howToReach = howToReach;
    }
}

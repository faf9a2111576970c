/*
 * One geocoder match read by Gson: the ready-made address text, its parts as AddressComponent
 * objects and the kinds of the match, all reached through getters only.
 */
package com.sydevan.me.data.model.geocoder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One address the geocoder found for a point.
 */
public class Result {

    @SerializedName("formatted_address")
    private String formattedAddress;
    @SerializedName("address_components")
    private List<AddressComponent> addressComponents;
    @SerializedName("types")
    private List<String> types;

    public String getFormattedAddress() {
        return formattedAddress;
    }

    /**
     * Null when the JSON has no address_components key.
     */
    public List<AddressComponent> getAddressComponents() {
        return addressComponents;
    }

    public List<String> getTypes() {
        return types;
    }
}

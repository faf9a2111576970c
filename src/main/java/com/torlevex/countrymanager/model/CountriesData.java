package com.torlevex.countrymanager.model;

import com.google.gson.annotations.SerializedName;

/**
 * A country the app serves, as the country list names it: codes, names and how often the app may
 * switch to it.
 */
public class CountriesData {

    @SerializedName("countryCode")
    public String countryCode;
    @SerializedName("countryFullName")
    public String countryFullName;
    @SerializedName("countryName")
    public String countryName;
    @SerializedName("countryNameAr")
    public String countryNameAr;
    @SerializedName("countryShortName")
    public String countryShortName;
    /** Seconds. */
    @SerializedName("countrySwitchInterval")
    public int countrySwitchInterval;
}

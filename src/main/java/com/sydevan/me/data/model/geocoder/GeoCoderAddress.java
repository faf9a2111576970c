/*
 * Top level of the geocoder answer that Gson reads: a status string and the list of Result
 * matches, of which only the results have a getter.
 */
package com.sydevan.me.data.model.geocoder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The geocoder's answer: a status and the addresses found.
 */
public class GeoCoderAddress {

    @SerializedName("status")
    private String status;
    @SerializedName("results")
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }
}

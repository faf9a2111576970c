/*
 * Write-only body: the constructor's country value is sent by Gson under the key "country", and no
 * getter reads it.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The country (code) the signed-in user moves to.
 */
public class SwitchCountryModel {

    @SerializedName("country")
    private String country;

    public SwitchCountryModel(String country) {
        this.country = country;
    }
}

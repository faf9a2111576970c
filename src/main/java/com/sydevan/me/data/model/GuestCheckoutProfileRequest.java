/*
 * Write-only request body: the constructor sets all four values and no getters exist, so they are
 * read only when Gson serializes them as name, email, cCode and phnNo.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The contact details a guest gives at checkout.
 */
public class GuestCheckoutProfileRequest {

    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("cCode")
    private String cCode;
    @SerializedName("phnNo")
    private String phnNo;

    public GuestCheckoutProfileRequest(String name, String email, String cCode, String phnNo) {
        this.name = name;
        this.email = email;
        this.cCode = cCode;
        this.phnNo = phnNo;
    }
}

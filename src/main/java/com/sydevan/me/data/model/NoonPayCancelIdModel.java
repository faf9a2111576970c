/*
 * Write-only request body: the order id is set by the constructor and read only when Gson
 * serializes it as "orderId".
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The order whose card payment the user left unfinished.
 */
public class NoonPayCancelIdModel {

    @SerializedName("orderId")
    private String orderId;

    public NoonPayCancelIdModel(String orderId) {
        this.orderId = orderId;
    }
}

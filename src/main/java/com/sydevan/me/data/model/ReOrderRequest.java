/*
 * Write-only body: the constructor's order id is read only when Gson serializes it as "orderId".
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The past order to put in the cart again.
 */
public class ReOrderRequest {

    @SerializedName("orderId")
    private String orderId;

    public ReOrderRequest(String orderId) {
        this.orderId = orderId;
    }
}

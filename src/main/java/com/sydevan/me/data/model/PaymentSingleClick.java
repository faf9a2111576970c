/*
 * Wraps the singleClickCheckout flag that Gson parses, which reads false when the key is absent.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.SerializedName;

public class PaymentSingleClick {

    public boolean getSingleClickCheckout() {
        return singleClickCheckout;
    }

    public void setSingleClickCheckout(boolean singleClickCheckout) {
        this.singleClickCheckout = singleClickCheckout;
    }

    @SerializedName("singleClickCheckout")
    private boolean singleClickCheckout = false;
}

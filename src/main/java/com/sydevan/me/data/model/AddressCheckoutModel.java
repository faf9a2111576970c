/*
 * Gson-mapped holder for a location screen type and a flag saying whether the address screen is
 * used for checkout.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressCheckoutModel {

    @Expose
    @SerializedName("locationScreenType")
    private int locationScreenType;

    @Expose
    @SerializedName("isForCheckout")
    private boolean isForCheckout;

    /**
     * Takes the flag first and the int second, the reverse of the field order.
     */
    public AddressCheckoutModel(boolean isForCheckout, int locationScreenType) {
        this.locationScreenType = locationScreenType;
        this.isForCheckout = isForCheckout;
    }

    public int getLocationScreenType() {
        return locationScreenType;
    }

    public boolean isForCheckout() {
        return isForCheckout;
    }

    /**
     * Despite its name, this setter changes locationScreenType.
     */
    public void setDeliveryType(int locationScreenType) {
        this.locationScreenType = locationScreenType;
    }

    public void setForCheckout(boolean forCheckout) {
        isForCheckout = forCheckout;
    }
}

/*
 * Maps the server JSON keys cartAmount and paymentMethod into two lists of CartAmount name/value
 * entries and carries both between Android components as a Parcelable. The two lists go through
 * the parcel in a fixed order. Each hashmap getter flattens its list into a lookup keyed by entry
 * name.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class CountryConstants implements Parcelable {
    public static final Creator<CountryConstants> CREATOR = new Creator<CountryConstants>() {
        @Override
        public CountryConstants createFromParcel(Parcel in) {
            return new CountryConstants(in);
        }

        @Override
        public CountryConstants[] newArray(int size) {
            return new CountryConstants[size];
        }
    };
    @SerializedName("cartAmount")
    @Expose
    private List<CartAmount> cartAmounts;
    @SerializedName("paymentMethod")
    @Expose
    private List<CartAmount> paymentMethod;


    /**
     * Reads the lists in the order writeToParcel writes them; swapping either side would load
     * payment methods into cartAmounts.
     */
    public CountryConstants(Parcel in) {
        cartAmounts = in.createTypedArrayList(CartAmount.CREATOR);
        paymentMethod = in.createTypedArrayList(CartAmount.CREATOR);
    }

    /**
     * Builds a new map on every call, so edits to the map don't reach the list. A later entry with
     * the same name replaces an earlier one: (fee,5) then (fee,7) gives {fee=7}. The list must be
     * set first, or the loop throws NullPointerException.
     */
    public HashMap<String, String> getCartAmountHashmap() {
        HashMap<String, String> cartAmountHashmap = new HashMap<>();
        for (CartAmount cartAmount : cartAmounts) {
            cartAmountHashmap.put(cartAmount.getName(), cartAmount.getValue());
        }
        return cartAmountHashmap;
    }

    public List<CartAmount> getCartAmounts() {
        return cartAmounts;
    }

    public List<CartAmount> getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * Same flattening as getCartAmountHashmap, applied to the payment-method list, with the same
     * last-one-wins rule for repeated names.
     */
    public HashMap<String, String> getPaymentMethodHashmap() {
        HashMap<String, String> paymentMethodHashmap = new HashMap<>();
        for (CartAmount payment : paymentMethod) {
            paymentMethodHashmap.put(payment.getName(), payment.getValue());
        }
        return paymentMethodHashmap;
    }

    public void setCartAmounts(List<CartAmount> cartAmounts) {
        this.cartAmounts = cartAmounts;
    }

    public void setPaymentMethod(List<CartAmount> paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(cartAmounts);
        dest.writeTypedList(paymentMethod);
    }
}

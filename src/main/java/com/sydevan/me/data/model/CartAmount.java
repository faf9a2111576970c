/*
 * Holds one name and value pair from the settings reply and passes it between screens as a
 * Parcelable. It has no setters, and its only constructor reads a Parcel.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A named amount of the settings' constants (an order status, a cart amount or a payment
 * method).
 */
public class CartAmount implements Parcelable {

    @SerializedName("name")
    private String name;
    /**
     * The value stays a String, so any numeric use needs parsing by the caller.
     */
    @SerializedName("value")
    private String value;

    protected CartAmount(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    public static final Creator<CartAmount> CREATOR = new Creator<CartAmount>() {
        @Override
        public CartAmount createFromParcel(Parcel in) {
            return new CartAmount(in);
        }

        @Override
        public CartAmount[] newArray(int size) {
            return new CartAmount[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the name and then the value, matching the read order in the Parcel constructor.
        dest.writeString(name);
        dest.writeString(value);
    }
}

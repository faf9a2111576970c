/*
 * Holds the cart-purge settings from the backend and passes them between screens as a Parcelable.
 * It has no setters, and its only constructor reads a Parcel.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * When a cart left alone is emptied: whether it is on (status), after how long (cartPurgeTime)
 * and from when (cartPurgeOffset).
 */
public class CartPurge implements Parcelable {

    @SerializedName("status")
    private boolean status;
    /**
     * Both times are longs, so large values parse and pass through the Parcel without truncation.
     */
    @SerializedName("cartPurgeTime")
    private long cartPurgeTime;
    @SerializedName("cartPurgeOffset")
    private long cartPurgeOffset;

    protected CartPurge(Parcel in) {
        status = in.readByte() != 0;
        cartPurgeTime = in.readLong();
        cartPurgeOffset = in.readLong();
    }

    public static final Creator<CartPurge> CREATOR = new Creator<CartPurge>() {
        @Override
        public CartPurge createFromParcel(Parcel in) {
            return new CartPurge(in);
        }

        @Override
        public CartPurge[] newArray(int size) {
            return new CartPurge[size];
        }
    };

    public long getCartPurgeTime() {
        return cartPurgeTime;
    }

    public long getCartPurgeOffset() {
        return cartPurgeOffset;
    }

    public boolean isStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as one byte, 1 for true and 0 for false, and the constructor
        // turns any non-zero byte back into true. The two longs follow in the order they are read.
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeLong(cartPurgeTime);
        dest.writeLong(cartPurgeOffset);
    }
}

/*
 * Card network and card details of a wallet payment answer, kept in public fields with a no-arg
 * constructor so Gson or code can fill them.
 */
package com.sydevan.me.googlepayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The card of a wallet payment answer.
 */
public class Info implements Parcelable {

    @SerializedName("cardNetwork")
    public String cardNetwork;
    @SerializedName("cardDetails")
    public String cardDetails;

    public Info() {
    }

    /**
     * Reads cardNetwork, then cardDetails; both are strings, so a swapped order would mix them
     * silently.
     */
    protected Info(Parcel in) {
        cardNetwork = in.readString();
        cardDetails = in.readString();
    }

    public static final Creator<Info> CREATOR = new Creator<Info>() {
        @Override
        public Info createFromParcel(Parcel in) {
            return new Info(in);
        }

        @Override
        public Info[] newArray(int size) {
            return new Info[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNetwork);
        dest.writeString(cardDetails);
    }
}

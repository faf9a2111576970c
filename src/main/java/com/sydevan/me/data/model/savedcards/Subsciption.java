/*
 * Holds the gateway identifier of a saved card's subscription, read by Gson and passed in parcels.
 * The one field is written and read as a single string, so a null identifier comes back as null.
 */
package com.sydevan.me.data.model.savedcards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The payment-gateway subscription of a saved card.
 */
public class Subsciption implements Parcelable {

    @SerializedName("identifier")
    private String identifier;

    protected Subsciption(Parcel in) {
        identifier = in.readString();
    }

    public static final Creator<Subsciption> CREATOR = new Creator<Subsciption>() {
        @Override
        public Subsciption createFromParcel(Parcel in) {
            return new Subsciption(in);
        }

        @Override
        public Subsciption[] newArray(int size) {
            return new Subsciption[size];
        }
    };

    /**
     * Null when the JSON has no identifier key.
     */
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
    }
}

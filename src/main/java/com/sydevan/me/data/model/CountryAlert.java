/*
 * Pairs a message string with a list of Attributes, read by Gson through @SerializedName keys and
 * passed between Android components as a Parcelable.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryAlert implements Parcelable {
    @SerializedName("message")
    private String message;
    @SerializedName("attributes")
    private List<Attributes> attributesList;

    public static final Parcelable.Creator<CountryAlert> CREATOR = new Parcelable.Creator<CountryAlert>() {
        @Override
        public CountryAlert createFromParcel(Parcel parcel) {
            return new CountryAlert(parcel);
        }

        @Override
        public CountryAlert[] newArray(int i) {
            return new CountryAlert[i];
        }
    };

    /**
     * The only constructor reads from a Parcel: the message string first, then the typed list, the
     * same order writeToParcel writes them.
     */
    public CountryAlert(Parcel parcel) {
        this.message = parcel.readString();
        this.attributesList = parcel.createTypedArrayList(Attributes.CREATOR);
    }

    public List<Attributes> getAttributesList() {
        return attributesList;
    }

    public String getMessage() {
        return message;
    }

    public void setAttributesList(List<Attributes> attributesList) {
        this.attributesList = attributesList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeTypedList(this.attributesList);
    }
}

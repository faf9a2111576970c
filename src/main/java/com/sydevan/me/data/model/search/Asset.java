/*
 * Holds two image links, one for the default state and one for the selected state, which Gson
 * fills from "default" and "selected". As a Parcelable it can move between Android components. The
 * Parcel constructor reads the two strings in the order writeToParcel writes them, and CREATOR
 * lets Android rebuild instances.
 */
package com.sydevan.me.data.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Asset implements Parcelable {
    @Expose
    @SerializedName("default")
    private String defaultLink;
    @Expose
    @SerializedName("selected")
    private String selectedLink;

    public Asset(Parcel in) {
        // Reading order must match writeToParcel, defaultLink first and then selectedLink, or the
        // two links come back swapped.
        defaultLink = in.readString();
        selectedLink = in.readString();
    }

    public static final Creator<Asset> CREATOR = new Creator<Asset>() {
        @Override
        public Asset createFromParcel(Parcel in) {
            return new Asset(in);
        }

        @Override
        public Asset[] newArray(int size) {
            return new Asset[size];
        }
    };

    public String getDefaultLink() {
        return defaultLink;
    }

    public String getSelectedLink() {
        return selectedLink;
    }

    public void setDefaultLink(String defaultLink) {
        this.defaultLink = defaultLink;
    }

    public void setSelectedLink(String selectedLink) {
        this.selectedLink = selectedLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(defaultLink);
        parcel.writeString(selectedLink);
    }
}

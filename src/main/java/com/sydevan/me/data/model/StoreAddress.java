/*
 * Carries a store's country and area text, filled from JSON by Gson and passed between Android
 * components as a Parcelable. Its constructor reads the fields in the same order that
 * writeToParcel writes them.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreAddress implements Parcelable {

    /**
     * Used by Android to rebuild StoreAddress objects from a Parcel and to size arrays of them.
     */
    public final static Creator<StoreAddress> CREATOR = new Creator<StoreAddress>() {


        @Override
        public StoreAddress createFromParcel(Parcel in) {
            return new StoreAddress(in);
        }

        @Override
        public StoreAddress[] newArray(int size) {
            return (new StoreAddress[size]);
        }

    };
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("area")
    private String area;


    public StoreAddress(Parcel in) {
        this.country = in.readString();
        this.area = in.readString();
    }


    public String getArea() {
        return area;
    }

    public String getCountry() {
        return country;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Country goes first and area second, and the Parcel constructor reads them in that order,
        // so the two methods must change together.
        dest.writeString(country);
        dest.writeString(area);
    }
}

/*
 * Parcelable pair of an integer id and a maximum kept as a string, both named for Gson.
 */
package com.sydevan.me.data.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Constraint implements Parcelable {
    public static final Creator<Constraint> CREATOR = new Creator<Constraint>() {
        @Override
        public Constraint createFromParcel(Parcel in) {
            return new Constraint(in);
        }

        @Override
        public Constraint[] newArray(int size) {
            return new Constraint[size];
        }
    };
    @SerializedName("id")
    public int id;
    @SerializedName("maximum")
    public String maximum;

    public Constraint() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes maximum before id; the Parcel constructor reads them in the same order, and swapping
     * either side would misread both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(maximum);
        dest.writeInt(id);
    }

    public Constraint(Parcel in) {
        maximum = in.readString();
        id = in.readInt();
    }
}

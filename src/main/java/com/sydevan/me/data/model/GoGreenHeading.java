/*
 * Two read-only strings filled by Gson from "En" and "Ar" and carried as a Parcelable. It has the
 * same layout as DefaultMessage but is a separate type, so one cannot be passed where the other is
 * expected.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A go-green text in both languages.
 */
public class GoGreenHeading implements Parcelable {

    @SerializedName("En")
    private String en;
    @SerializedName("Ar")
    private String ar;

    /**
     * Reads English then Arabic, the order writeToParcel writes; both methods must change
     * together.
     */
    protected GoGreenHeading(Parcel in) {
        en = in.readString();
        ar = in.readString();
    }

    public static final Creator<GoGreenHeading> CREATOR = new Creator<GoGreenHeading>() {
        @Override
        public GoGreenHeading createFromParcel(Parcel in) {
            return new GoGreenHeading(in);
        }

        @Override
        public GoGreenHeading[] newArray(int size) {
            return new GoGreenHeading[size];
        }
    };

    public String getEn() {
        return en;
    }

    public String getAr() {
        return ar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(en);
        dest.writeString(ar);
    }
}

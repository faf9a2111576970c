/*
 * A choice either read by Gson or built with the no-arg constructor, then carried between
 * components as a Parcelable. The three strings are fixed once read, while the enabled flag can be
 * changed on the device through setENABLE; the visible flag has no setter and keeps its received
 * value.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One optional "go green" choice offered at checkout, with its names in both languages; ENABLE
 * and VISIBLE are 1 or 0.
 */
public class GoGreenOptions implements Parcelable {

    @SerializedName("type")
    private String type;
    @SerializedName("name_en")
    private String name_en;
    @SerializedName("name_ar")
    private String name_ar;
    /**
     * Kept as an int rather than a boolean, so isENABLE returns the raw number and callers compare
     * it themselves.
     */
    @SerializedName("ENABLE")
    private int ENABLE;
    @SerializedName("VISIBLE")
    private int VISIBLE;

    /**
     * Leaves every string null and both flags 0 until they are set.
     */
    public GoGreenOptions() {
    }

    /**
     * Three strings and then two ints, the exact order writeToParcel writes; reading the ints
     * first would throw every value off.
     */
    protected GoGreenOptions(Parcel in) {
        type = in.readString();
        name_en = in.readString();
        name_ar = in.readString();
        ENABLE = in.readInt();
        VISIBLE = in.readInt();
    }

    public static final Creator<GoGreenOptions> CREATOR = new Creator<GoGreenOptions>() {
        @Override
        public GoGreenOptions createFromParcel(Parcel in) {
            return new GoGreenOptions(in);
        }

        @Override
        public GoGreenOptions[] newArray(int size) {
            return new GoGreenOptions[size];
        }
    };

    public String getType() {
        return type;
    }

    public String getName_en() {
        return name_en;
    }

    public String getName_ar() {
        return name_ar;
    }

    public void setENABLE(int ENABLE) {
        this.ENABLE = ENABLE;
    }

    public int isENABLE() {
        return ENABLE;
    }

    public int isVISIBLE() {
        return VISIBLE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(name_en);
        dest.writeString(name_ar);
        dest.writeInt(ENABLE);
        dest.writeInt(VISIBLE);
    }
}

package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One optional "go green" choice offered at checkout (for example no cutlery), with its names and
 * whether it is shown and chosen.
 */
public class GoGreenOptions implements Parcelable {

    @SerializedName("TYPE")
    private String type;
    @SerializedName("NAME_EN")
    private String name_en;
    @SerializedName("NAME_AR")
    private String name_ar;
    @SerializedName("ENABLE")
    private boolean ENABLE;
    @SerializedName("VISIBLE")
    private boolean VISIBLE;

    public GoGreenOptions() {
    }

    protected GoGreenOptions(Parcel in) {
        type = in.readString();
        name_en = in.readString();
        name_ar = in.readString();
        ENABLE = in.readByte() != 0;
        VISIBLE = in.readByte() != 0;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(name_en);
        dest.writeString(name_ar);
        dest.writeByte((byte) (ENABLE ? 1 : 0));
        dest.writeByte((byte) (VISIBLE ? 1 : 0));
    }

    public String getType() {
        return type;
    }

    public String getName_en() {
        return name_en;
    }

    public String getName_ar() {
        return name_ar;
    }

    public boolean isENABLE() {
        return ENABLE;
    }

    public void setENABLE(boolean ENABLE) {
        this.ENABLE = ENABLE;
    }

    public boolean isVISIBLE() {
        return VISIBLE;
    }
}

/*
 * A pair of texts that Gson reads from the keys "En" and "Ar" and that Android passes between
 * components as a Parcelable. The only constructor takes a parcel, so JSON instances are filled in
 * by Gson without calling it, and no setters exist.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The promotion message shown when a promotion has none of its own, in both languages.
 */
public class DefaultMessage implements Parcelable {

    @SerializedName("En")
    private String en;
    @SerializedName("Ar")
    private String ar;

    /**
     * Reads in the order writeToParcel writes, English then Arabic; changing one side alone would
     * swap or shift the two texts.
     */
    protected DefaultMessage(Parcel in) {
        en = in.readString();
        ar = in.readString();
    }

    public static final Creator<DefaultMessage> CREATOR = new Creator<DefaultMessage>() {
        @Override
        public DefaultMessage createFromParcel(Parcel in) {
            return new DefaultMessage(in);
        }

        @Override
        public DefaultMessage[] newArray(int size) {
            return new DefaultMessage[size];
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

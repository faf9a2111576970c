/*
 * Two strings, placeholder and note, read by Gson from keys of the same names and carried between
 * Android components as a Parcelable. There are no setters, so the values stay as they came from
 * JSON or from the parcel.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The dine-in instruction field of a country: its placeholder and the note shown under it.
 */
public class DineInstruction implements Parcelable {

    @SerializedName("placeholder")
    private String placeholder;
    @SerializedName("note")
    private String note;

    /**
     * Reads placeholder before note, matching writeToParcel; the two methods must keep the same
     * order or the strings come back swapped.
     */
    protected DineInstruction(Parcel in) {
        placeholder = in.readString();
        note = in.readString();
    }

    public static final Creator<DineInstruction> CREATOR = new Creator<DineInstruction>() {
        @Override
        public DineInstruction createFromParcel(Parcel in) {
            return new DineInstruction(in);
        }

        @Override
        public DineInstruction[] newArray(int size) {
            return new DineInstruction[size];
        }
    };

    public String getPlaceholder() {
        return placeholder;
    }

    public String getNote() {
        return note;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(placeholder);
        dest.writeString(note);
    }
}

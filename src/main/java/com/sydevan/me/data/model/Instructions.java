/*
 * An id and a text, read by Gson from "id" and "instructionText" or built empty and filled with
 * the setters, then carried between components as a Parcelable.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One delivery or cooking instruction: offered by the country's settings, or written by the
 * user.
 */
public class Instructions implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("instructionText")
    private String instructionText;

    /**
     * Starts with id 0 and a null text until setId and setInstructionText are called.
     */
    public Instructions() {
    }

    /**
     * The int comes before the string, as writeToParcel writes them; reordering one method without
     * the other corrupts both values.
     */
    protected Instructions(Parcel in) {
        id = in.readInt();
        instructionText = in.readString();
    }

    public static final Creator<Instructions> CREATOR = new Creator<Instructions>() {
        @Override
        public Instructions createFromParcel(Parcel in) {
            return new Instructions(in);
        }

        @Override
        public Instructions[] newArray(int size) {
            return new Instructions[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInstructionText() {
        return instructionText;
    }

    public void setInstructionText(String instructionText) {
        this.instructionText = instructionText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(instructionText);
    }
}

/*
 * Holds one refusal-sheet button as parsed from a backend response, and travels between screens as
 * a Parcelable. It has no setters, and its only constructor reads a Parcel.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One button of a refusal sheet: its label in both languages (En, Ar), what it does (type:
 * REDIRECTION, API, CHANGE_PAY_METHOD, COUNTRY) and where it leads (action).
 */
public class Attributes implements Parcelable {

    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("action")
    private String action;
    @SerializedName("En")
    private String en;
    @SerializedName("Ar")
    private String ar;

    /**
     * Because no constructor takes no arguments, Gson creates instances without calling one and
     * fills the fields by reflection.
     */
    protected Attributes(Parcel in) {
        name = in.readString();
        type = in.readString();
        action = in.readString();
        en = in.readString();
        ar = in.readString();
    }

    public static final Creator<Attributes> CREATOR = new Creator<Attributes>() {
        @Override
        public Attributes createFromParcel(Parcel in) {
            return new Attributes(in);
        }

        @Override
        public Attributes[] newArray(int size) {
            return new Attributes[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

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

    /**
     * Writes name, type, action, En and Ar in the order the Parcel constructor reads them, so both
     * must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(action);
        dest.writeString(en);
        dest.writeString(ar);
    }
}

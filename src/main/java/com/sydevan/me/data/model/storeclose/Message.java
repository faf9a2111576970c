/*
 * Holds the English and Arabic text of a closing message, read by Gson from the capitalised keys
 * En and Ar and passed in parcels. The texts keep the placeholder as received; nothing here fills
 * it in.
 */
package com.sydevan.me.data.model.storeclose;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A store closing message in both languages; ${thresholdTime} in it stands for the minutes
 * left.
 */
public class Message implements Parcelable {

    @SerializedName("En")
    private String en;
    @SerializedName("Ar")
    private String ar;

    /**
     * English is read before Arabic, as in writeToParcel; reversing one side would show each
     * language in the other's place.
     */
    protected Message(Parcel in) {
        en = in.readString();
        ar = in.readString();
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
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

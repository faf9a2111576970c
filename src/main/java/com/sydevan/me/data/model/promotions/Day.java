/*
 * One from-to slot read by Gson and passed in parcels. Both ends stay plain strings, so nothing
 * here parses or checks the times. The parcel constructor reads from, then to, as writeToParcel
 * writes them.
 */
package com.sydevan.me.data.model.promotions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One time slot of a day ("HH:mm" to "HH:mm").
 */
public class Day implements Parcelable {

    @SerializedName("from")
    private String from;
    @SerializedName("to")
    private String to;

    protected Day(Parcel in) {
        from = in.readString();
        to = in.readString();
    }

    public static final Creator<Day> CREATOR = new Creator<Day>() {
        @Override
        public Day createFromParcel(Parcel in) {
            return new Day(in);
        }

        @Override
        public Day[] newArray(int size) {
            return new Day[size];
        }
    };

    /**
     * Returned as received, e.g. "09:30"; a malformed value reaches the caller unchanged, and an
     * absent one is null.
     */
    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(from);
        dest.writeString(to);
    }
}

/*
 * One read-only string filled by Gson from "tickMarkLottie" and carried between Android components
 * as a Parcelable; with no public constructor and no setter, it keeps the value read from JSON or
 * from the parcel.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The animation shown on a finished step of the live order tracking.
 */
public class LiveTrackLottie implements Parcelable {

    @SerializedName("tickMarkLottie")
    private String tickMarkLottie;

    /**
     * Reads the single string writeToParcel writes; a field added later must go into both methods
     * at the same place.
     */
    protected LiveTrackLottie(Parcel in) {
        tickMarkLottie = in.readString();
    }

    public static final Creator<LiveTrackLottie> CREATOR = new Creator<LiveTrackLottie>() {
        @Override
        public LiveTrackLottie createFromParcel(Parcel in) {
            return new LiveTrackLottie(in);
        }

        @Override
        public LiveTrackLottie[] newArray(int size) {
            return new LiveTrackLottie[size];
        }
    };

    public String getTickMarkLottie() {
        return tickMarkLottie;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tickMarkLottie);
    }
}

/*
 * Holds one order mode's closing warning: the enable flag, thresholdTime kept as the string
 * received, and the two-language Message. Gson fills it from JSON, and the parcel code carries it
 * between components, nesting Message as its own Parcelable.
 */
package com.sydevan.me.data.model.storeclose;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The message shown when the store closes soon: on or off, how long before closing
 * (thresholdTime) and the text.
 */
public class StoreMessage implements Parcelable {

    @SerializedName("enable")
    private boolean enable;
    /**
     * Kept as text, e.g. "30", so callers must parse it before comparing it with a time.
     */
    @SerializedName("thresholdTime")
    private String thresholdTime;
    @SerializedName("message")
    private Message message;

    protected StoreMessage(Parcel in) {
        // Enable goes through the parcel as one byte: true is written as 1 and false as 0, and any
        // non-zero byte reads back as true.
        enable = in.readByte() != 0;
        thresholdTime = in.readString();
        message = in.readParcelable(Message.class.getClassLoader());
    }

    public static final Creator<StoreMessage> CREATOR = new Creator<StoreMessage>() {
        @Override
        public StoreMessage createFromParcel(Parcel in) {
            return new StoreMessage(in);
        }

        @Override
        public StoreMessage[] newArray(int size) {
            return new StoreMessage[size];
        }
    };

    public String getThresholdTime() {
        return thresholdTime;
    }

    public Message getMessage() {
        return message;
    }

    /**
     * Defaults to false when the JSON has no enable key.
     */
    public boolean getEnable() {
        return enable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeString(thresholdTime);
        dest.writeParcelable(message, flags);
    }
}

/*
 * Title and description of one pop-up button, read by Gson and made Parcelable so it can go into
 * an Intent or Bundle. The parcel constructor reads both strings in the order writeToParcel writes
 * them.
 */
package com.sydevan.me.data.model.lightningpaypopup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One button of a one-click payment pop-up.
 */
public class Action implements Parcelable {

    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;

    /**
     * Title comes first, then description; swapping one side would swap the two texts without any
     * error.
     */
    protected Action(Parcel in) {
        title = in.readString();
        description = in.readString();
    }

    public static final Creator<Action> CREATOR = new Creator<Action>() {
        @Override
        public Action createFromParcel(Parcel in) {
            return new Action(in);
        }

        @Override
        public Action[] newArray(int size) {
            return new Action[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
    }
}

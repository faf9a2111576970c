/*
 * Reason item read by Gson from code and title, with a selected flag that callers toggle directly
 * through the public field. All three values go into parcels, so a tick survives being passed to
 * another component.
 */
package com.sydevan.me.deleteaccount.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One reason a user may tick when deleting the account: its code, its title and whether it is
 * ticked.
 */
public class FeedbackKeyArea implements Parcelable {

    @SerializedName("code")
    public String code;
    @SerializedName("title")
    private String title;
    /**
     * It has no SerializedName, yet Gson still maps it by its field name; an answer without a
     * selected key leaves it false.
     */
    public boolean selected;

    protected FeedbackKeyArea(Parcel in) {
        code = in.readString();
        title = in.readString();
        // Read as one byte, 1 for ticked and 0 for not, matching writeToParcel.
        selected = in.readByte() != 0;
    }

    public static final Creator<FeedbackKeyArea> CREATOR = new Creator<FeedbackKeyArea>() {
        @Override
        public FeedbackKeyArea createFromParcel(Parcel in) {
            return new FeedbackKeyArea(in);
        }

        @Override
        public FeedbackKeyArea[] newArray(int size) {
            return new FeedbackKeyArea[size];
        }
    };

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(title);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}

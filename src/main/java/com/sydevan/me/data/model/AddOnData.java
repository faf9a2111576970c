/*
 * Pairs an int compId with a position and makes the pair Parcelable so it can travel inside an
 * Intent or Bundle. writeToParcel writes compId and then position.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AddOnData implements Parcelable {

    private int compId;
    private int position;

    public AddOnData(int compId, int position) {
        this.compId = compId;
        this.position = position;
    }

    public int getCompId() {
        return compId;
    }

    public int getPosition() {
        return position;
    }

    public void setCompId(int compId) {
        this.compId = compId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(compId);
        parcel.writeInt(position);
    }

    /**
     * Reads must mirror writeToParcel: compId first, then position. Both are ints, so swapping the
     * order gives no error and silently swaps the values.
     */
    public AddOnData(Parcel in) {
        compId = in.readInt();
        position = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddOnData> CREATOR = new Creator<AddOnData>() {
        @Override
        public AddOnData createFromParcel(Parcel in) {
            return new AddOnData(in);
        }

        @Override
        public AddOnData[] newArray(int size) {
            return new AddOnData[size];
        }
    };
}

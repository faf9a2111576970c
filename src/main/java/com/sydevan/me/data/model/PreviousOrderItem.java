/*
 * Holds one item reference, an int itemId and a String typeId, which Gson parses and which is
 * passed between Android components as a Parcelable.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PreviousOrderItem implements Parcelable {

    @SerializedName("itemId")
    private int itemId;

    @SerializedName("typeId")
    private String typeId;

    public PreviousOrderItem(Parcel in) {
        itemId = in.readInt();
        typeId = in.readString();
    }

    public static final Creator<PreviousOrderItem> CREATOR = new Creator<PreviousOrderItem>() {
        @Override
        public PreviousOrderItem createFromParcel(Parcel in) {
            return new PreviousOrderItem(in);
        }

        @Override
        public PreviousOrderItem[] newArray(int size) {
            return new PreviousOrderItem[size];
        }
    };

    public PreviousOrderItem() {
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing object from a parcel in the same order that the Parcel constructor and
     * writeToParcel use, the int first and then the string. CREATOR does not call it, so it has to
     * be kept in step with them by hand.
     */
    public void readFromParcel(Parcel source) {
        this.itemId = source.readInt();
        this.typeId = source.readString();
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.itemId);
        parcel.writeString(this.typeId);
    }

}

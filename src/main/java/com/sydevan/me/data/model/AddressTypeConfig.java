/*
 * Groups an address type key and its enabled flag with a list of AddressSubType entries, as mapped
 * from JSON by Gson. In the Parcelable methods, the list is written with writeTypedList and
 * rebuilt with createTypedArrayList using AddressSubType.CREATOR. Each sub type therefore goes
 * through that class's own parcel code, nested inside this one.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressTypeConfig implements Parcelable {

    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("enable")
    private boolean enable;
    @Expose
    @SerializedName("subType")
    private List<AddressSubType> subType;

    public List<AddressSubType> getSubType() {
        return subType;
    }

    public String getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setSubType(List<AddressSubType> subType) {
        this.subType = subType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AddressTypeConfig() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        // writeTypedList writes a null list as length -1, and createTypedArrayList then returns
        // null, so a null subType is still null after the round trip.
        dest.writeTypedList(this.subType);
    }

    /**
     * Reads in the same order as writeToParcel: type, then the enable byte, then the list.
     */
    public AddressTypeConfig(Parcel in) {
        this.type = in.readString();
        this.enable = in.readByte() != 0;
        this.subType = in.createTypedArrayList(AddressSubType.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddressTypeConfig> CREATOR = new Creator<AddressTypeConfig>() {
        @Override
        public AddressTypeConfig createFromParcel(Parcel source) {
            return new AddressTypeConfig(source);
        }

        @Override
        public AddressTypeConfig[] newArray(int size) {
            return new AddressTypeConfig[size];
        }
    };
}

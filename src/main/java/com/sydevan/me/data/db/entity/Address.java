/*
 * Address record that Gson fills from JSON through the SerializedName keys and that travels
 * between Android components as a Parcelable. Fields without a SerializedName, such as savedAt,
 * extraInfo and pendingCount, use their own field names when Gson handles them. equals and
 * hashCode look only at the id, the coordinates and the text parts of the place, while
 * writeToParcel and the Parcel constructor copy every field in one fixed order.
 */
package com.sydevan.me.data.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Address implements Parcelable {

    /**
     * Used by Android to rebuild Address objects and arrays from a Parcel, delegating to the
     * Parcel constructor.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("addressId")
    public String addressId;
    @SerializedName("menuId")
    public int menuId;
    @SerializedName("menuTemplateId")
    public int menuTemplateId;
    @SerializedName("addressSubType")
    public String addressSubType;
    @SerializedName("addressType")
    @Expose
    public String addressType;

    @SerializedName("storeId")
    public int storeId;
    @SerializedName("cityId")
    public int cityId;
    @SerializedName("areaId")
    public int areaId;
    @SerializedName("lat")
    @Expose
    public double latitude;
    @SerializedName("lng")
    @Expose
    public double longitude;
    @SerializedName("tag")
    @Expose
    public String tag;
    public long savedAt;
    @SerializedName("flatNum")
    @Expose
    public String flatNum;
    @SerializedName("bldgName")
    @Expose
    public String bldgName;
    @SerializedName("description")
    @Expose
    public String description;

    public String extraInfo;
    @SerializedName("howToReach")
    public String howToReach;
    @SerializedName("moreListSize")
    @Expose
    public int moreListSize;
    public int pendingCount;
    /**
     * Columns of t_address kept on the device: the kind of saved address (1 saved, 2 recent
     * place), when it was saved, and the country it belongs to.
     */
    public int savedAddressType = 1;
    public long updatedAt;
    public String country;

    public Address() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddressType() {
        return addressType;
    }

    /**
     * Two addresses count as equal when id, latitude, longitude, description, building name, flat
     * number and tag all match; type, store, area, city, timestamps and country are ignored, so a
     * saved and a recent copy of the same place compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Address)) return false;
        Address address = (Address) o;
        // Coordinates are compared with ==, so they must be exactly the same double values; 25.2
        // and 25.2000001 differ.
        return latitude == address.latitude &&
                longitude == address.longitude &&
                Objects.equals(id, address.id) &&
                Objects.equals(description, address.description) &&
                Objects.equals(bldgName, address.bldgName) &&
                Objects.equals(flatNum, address.flatNum) &&
                Objects.equals(tag, address.tag);
    }

    /**
     * The hash uses only the fields that equals compares.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, latitude, longitude, bldgName, description, flatNum, tag);
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, and the order here is the contract with the Parcel constructor below;
     * adding or moving a field means changing both, or every later read lands on the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(description);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(flatNum);
        dest.writeString(bldgName);
        dest.writeString(this.tag);
        dest.writeInt(pendingCount);
        dest.writeLong(savedAt);
        dest.writeInt(moreListSize);
        dest.writeString(addressType);
        dest.writeString(extraInfo);
        dest.writeString(addressId);
        dest.writeInt(menuId);
        dest.writeInt(menuTemplateId);
        dest.writeString(addressSubType);
        dest.writeInt(storeId);
        dest.writeInt(areaId);
        dest.writeInt(cityId);
        dest.writeString(howToReach);
        dest.writeInt(savedAddressType);
        dest.writeLong(updatedAt);
        dest.writeString(country);

    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them, from id through
     * country, so savedAddressType keeps its parceled value rather than the default 1.
     */
    public Address(Parcel in) {
        id = in.readString();
        description = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        flatNum = in.readString();
        bldgName = in.readString();
        tag = in.readString();
        pendingCount = in.readInt();
        savedAt = in.readLong();
        moreListSize = in.readInt();
        addressType= in.readString();
        extraInfo= in.readString();
        addressId= in.readString();
        menuId= in.readInt();
        menuTemplateId= in.readInt();
        addressSubType= in.readString();
        storeId= in.readInt();
        areaId= in.readInt();
        cityId= in.readInt();
        howToReach= in.readString();
        savedAddressType = in.readInt();
        updatedAt = in.readLong();
        country = in.readString();
    }
}

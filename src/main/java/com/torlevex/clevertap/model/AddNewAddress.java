/*
 * Immutable value holding an address's type, city and area identifiers and city name, which can be
 * flattened into an Android Parcel and rebuilt from one. writeToParcel writes the four strings in
 * constructor-argument order, and the nested creator reads them back in that same order, so the
 * two must change together. equals compares all four fields, and hashCode and toString fold them
 * in the same order.
 */
package com.torlevex.clevertap.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.ViewUtils;

public final class AddNewAddress implements Parcelable {

    /**
     * The Android Parcelable contract looks up this public static field named CREATOR when
     * unparceling, so renaming or removing it breaks reading.
     */
    public static final Parcelable.Creator<AddNewAddress> CREATOR = new AddNewAddressCreator();

    public final String addressType;
    public final String areaId;
    public final String cityId;
    public final String cityName;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel layout used by writeToParcel and the creator follows this parameter order, not
     * the field declaration order (areaId is declared before cityId).
     */
    public AddNewAddress(String addressType, String cityId, String areaId, String cityName) {
        this.addressType = addressType;
        this.cityId = cityId;
        this.areaId = areaId;
        this.cityName = cityName;
    }

    public static class AddNewAddressCreator implements Parcelable.Creator<AddNewAddress> {
        @Override
        public AddNewAddress createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the four reads land in addressType,
            // cityId, areaId, cityName order, matching writeToParcel.
            return new AddNewAddress(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public AddNewAddress[] newArray(int size) {
            return new AddNewAddress[size];
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AddNewAddress)) {
            return false;
        }
        AddNewAddress address = (AddNewAddress) o;
        return Intrinsics.areEqual(this.addressType, address.addressType)
                && Intrinsics.areEqual(this.cityId, address.cityId)
                && Intrinsics.areEqual(this.areaId, address.areaId)
                && Intrinsics.areEqual(this.cityName, address.cityName);
    }

    @Override
    public int hashCode() {
        int result = this.addressType.hashCode() * 31;
        result = ViewUtils.combineHash(this.cityId, result, 31);
        result = ViewUtils.combineHash(this.areaId, result, 31);
        return this.cityName.hashCode() + result;
    }

    @Override
    public String toString() {
        return ViewUtils.appendAndBuild(ViewUtils.newBuilder("AddNewAddress(addressType=").append(this.addressType)
                .append(", cityId=").append(this.cityId).append(", areaId=").append(this.areaId)
                .append(", cityName="), this.cityName, ')');
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(this.addressType);
        out.writeString(this.cityId);
        out.writeString(this.areaId);
        out.writeString(this.cityName);
    }
}

/*
 * Groups an order type, address type, city name, city id and store id into one immutable
 * Parcelable value. The constructor checks each of the five strings for null before assigning it.
 * equals compares them one by one and returns false at the first mismatch, while hashCode combines
 * the same five fields, so the two stay consistent. Parcelling writes and reads the strings by
 * position, so writeToParcel and CREATOR form a pair that must be edited together.
 */
package com.torlevex.clevertap.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.ViewUtils;

public final class DeliveryType implements Parcelable {

    /**
     * Creator that the Parcel framework uses to restore a DeliveryType. The readString calls are
     * evaluated in argument order, so the n-th string written lands in the n-th constructor
     * parameter; for example, the third one becomes cityName.
     */
    public static final Parcelable.Creator<DeliveryType> CREATOR =
            new Parcelable.Creator<DeliveryType>() {
                @Override
                public DeliveryType createFromParcel(Parcel in) {
                    Intrinsics.checkNotNullParameter(in, "parcel");
                    return new DeliveryType(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
                }

                @Override
                public DeliveryType[] newArray(int size) {
                    return new DeliveryType[size];
                }
            };
    public final String orderType;
    public final String addressType;
    public final String cityName;
    public final String cityId;
    public final String storeId;

    public DeliveryType(String orderType, String addressType, String cityName, String cityId, String storeId) {
        Intrinsics.checkNotNullParameter(orderType, "orderType");
        Intrinsics.checkNotNullParameter(addressType, "addressType");
        Intrinsics.checkNotNullParameter(cityName, "cityName");
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        Intrinsics.checkNotNullParameter(storeId, "storeId");
        this.orderType = orderType;
        this.addressType = addressType;
        this.cityName = cityName;
        this.cityId = cityId;
        this.storeId = storeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeliveryType)) {
            return false;
        }
        DeliveryType deliveryType = (DeliveryType) other;
        if (!Intrinsics.areEqual(this.orderType, deliveryType.orderType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.addressType, deliveryType.addressType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cityName, deliveryType.cityName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cityId, deliveryType.cityId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.storeId, deliveryType.storeId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from orderType's hash times 31, threads the running total through addressType,
        // cityName and cityId, then adds storeId's hash last.
        int result = this.orderType.hashCode() * 31;
        result = ViewUtils.accumulateHash(this.addressType, result, 31);
        result = ViewUtils.accumulateHash(this.cityName, result, 31);
        result = ViewUtils.accumulateHash(this.cityId, result, 31);
        return this.storeId.hashCode() + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = ViewUtils.newBuilderWithString("DeliveryType(orderType=");
        // Produces text such as DeliveryType(orderType=..., storeId=...), with fields in
        // declaration order. storeId and ')' are handed to finishString for the tail.
        sb.append(this.orderType).append(", addressType=").append(this.addressType).append(", cityName=").append(this.cityName).append(", cityId=").append(this.cityId).append(", storeId=");
        return ViewUtils.finishString(sb, this.storeId, ')');
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.orderType);
        parcel.writeString(this.addressType);
        parcel.writeString(this.cityName);
        parcel.writeString(this.cityId);
        parcel.writeString(this.storeId);
    }
}

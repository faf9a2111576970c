/*
 * Holds five non-null strings describing a deep link (link, store id, service type, extra details,
 * promo code) as an immutable value that can travel in an Android Parcel. The constructor passes
 * every argument to Intrinsics.checkNotNullParameter before storing it. equals and hashCode both
 * cover all five fields, so equal objects hash alike. writeToParcel and CREATOR must agree on
 * field order for a round trip to rebuild the same object.
 */
package com.torlevex.clevertap.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.ViewUtils;

public final class Deeplink implements Parcelable {

    /**
     * Rebuilds an instance from a Parcel. Java evaluates the five readString calls left to right,
     * so the first string read becomes deeplink and the fifth becomes promoCode, mirroring
     * writeToParcel. A null read from the parcel is handed to the constructor's null checks rather
     * than stored directly.
     */
    public static final Parcelable.Creator<Deeplink> CREATOR =
            new Parcelable.Creator<Deeplink>() {
                @Override
                public Deeplink createFromParcel(Parcel in) {
                    Intrinsics.checkNotNullParameter(in, "parcel");
                    return new Deeplink(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
                }

                @Override
                public Deeplink[] newArray(int size) {
                    return new Deeplink[size];
                }
            };
    public final String deeplink;
    public final String storeId;
    public final String serviceType;
    public final String extraDetails;
    public final String promoCode;


    public Deeplink(String deeplink, String storeId, String serviceType, String extraDetails, String promoCode) {
        Intrinsics.checkNotNullParameter(deeplink, "deeplink");
        Intrinsics.checkNotNullParameter(storeId, "storeId");
        Intrinsics.checkNotNullParameter(serviceType, "serviceType");
        Intrinsics.checkNotNullParameter(extraDetails, "extraDetails");
        Intrinsics.checkNotNullParameter(promoCode, "promoCode");
        this.deeplink = deeplink;
        this.storeId = storeId;
        this.serviceType = serviceType;
        this.extraDetails = extraDetails;
        this.promoCode = promoCode;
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
        if (!(other instanceof Deeplink)) {
            return false;
        }
        Deeplink deeplink = (Deeplink) other;
        if (!Intrinsics.areEqual(this.deeplink, deeplink.deeplink)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.storeId, deeplink.storeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serviceType, deeplink.serviceType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.extraDetails, deeplink.extraDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.promoCode, deeplink.promoCode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, starting from deeplink and
        // ending by adding promoCode's hash without a final multiply. Changing the order changes
        // every hash but not equality.
        int result = this.deeplink.hashCode() * 31;
        result = ViewUtils.accumulateHash(this.storeId, result, 31);
        result = ViewUtils.accumulateHash(this.serviceType, result, 31);
        result = ViewUtils.accumulateHash(this.extraDetails, result, 31);
        return this.promoCode.hashCode() + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = ViewUtils.newBuilderWithString("Deeplink(deeplink=");
        sb.append(this.deeplink).append(", storeId=").append(this.storeId).append(", serviceType=").append(this.serviceType).append(", extraDetails=").append(this.extraDetails).append(", promoCode=");
        return ViewUtils.finishString(sb, this.promoCode, ')');
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.deeplink);
        parcel.writeString(this.storeId);
        parcel.writeString(this.serviceType);
        parcel.writeString(this.extraDetails);
        parcel.writeString(this.promoCode);
    }
}

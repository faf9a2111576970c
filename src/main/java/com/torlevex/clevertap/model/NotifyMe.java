/*
 * Describes a notify-me request as six non-null strings: type, country, language, order mode,
 * store name and store id. The constructor null-checks each string by name and then fixes it in a
 * public final field. equals and hashCode both cover all six in declaration order. writeToParcel
 * and CREATOR move the fields as a positional sequence of strings, so those two, along with equals
 * and hashCode, must change together when a field is added.
 */
package com.torlevex.clevertap.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.ViewUtils;

public final class NotifyMe implements Parcelable {

    /**
     * The six reads run left to right, so the first string becomes type and the last becomes
     * storeId. A null string read here is handed to the constructor's null check for that
     * parameter name.
     */
    public static final Parcelable.Creator<NotifyMe> CREATOR =
            new Parcelable.Creator<NotifyMe>() {
                @Override
                public NotifyMe createFromParcel(Parcel in) {
                    Intrinsics.checkNotNullParameter(in, "parcel");
                    return new NotifyMe(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
                }

                @Override
                public NotifyMe[] newArray(int size) {
                    return new NotifyMe[size];
                }
            };
    public final String type;
    public final String country;
    public final String language;
    public final String orderMode;
    public final String storeName;
    public final String storeId;

    public NotifyMe(String type, String country, String language, String orderMode, String storeName, String storeId) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(orderMode, "orderMode");
        Intrinsics.checkNotNullParameter(storeName, "storeName");
        Intrinsics.checkNotNullParameter(storeId, "storeId");
        this.type = type;
        this.country = country;
        this.language = language;
        this.orderMode = orderMode;
        this.storeName = storeName;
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
        if (!(other instanceof NotifyMe)) {
            return false;
        }
        NotifyMe notifyMe = (NotifyMe) other;
        if (!Intrinsics.areEqual(this.type, notifyMe.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, notifyMe.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.language, notifyMe.language)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderMode, notifyMe.orderMode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.storeName, notifyMe.storeName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.storeId, notifyMe.storeId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The running total is seeded with type's hash times 31 and advanced through country,
        // language, orderMode and storeName. storeId's hash is then added without a further
        // multiply.
        int result = this.type.hashCode() * 31;
        result = ViewUtils.accumulateHash(this.country, result, 31);
        result = ViewUtils.accumulateHash(this.language, result, 31);
        result = ViewUtils.accumulateHash(this.orderMode, result, 31);
        result = ViewUtils.accumulateHash(this.storeName, result, 31);
        return this.storeId.hashCode() + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = ViewUtils.newBuilderWithString("NotifyMe(type=");
        // Lists the fields in declaration order, for example NotifyMe(type=..., storeId=...), with
        // storeId and ')' handed to finishString.
        sb.append(this.type).append(", country=").append(this.country).append(", language=").append(this.language).append(", orderMode=").append(this.orderMode).append(", storeName=").append(this.storeName).append(", storeId=");
        return ViewUtils.finishString(sb, this.storeId, ')');
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.type);
        parcel.writeString(this.country);
        parcel.writeString(this.language);
        parcel.writeString(this.orderMode);
        parcel.writeString(this.storeName);
        parcel.writeString(this.storeId);
    }
}

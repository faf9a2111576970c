/*
 * Immutable record of a viewed product add-on, holding its name, id and status, that can be passed
 * through an Android Parcel. The creator reads the three strings back in the exact order
 * writeToParcel writes them, which is also the constructor's argument order. equals, hashCode and
 * toString all cover the same three fields in that order.
 */
package com.torlevex.clevertap.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.ViewUtils;

public final class AddOnViewed implements Parcelable {

    public static final Parcelable.Creator<AddOnViewed> CREATOR = new AddOnViewedCreator();

    public final String productName;
    public final String productId;
    public final String status;

    /**
     * Returns 0 because the flattened form holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public AddOnViewed(String productName, String productId, String status) {
        this.productName = productName;
        this.productId = productId;
        this.status = status;
    }

    public static class AddOnViewedCreator implements Parcelable.Creator<AddOnViewed> {
        @Override
        public AddOnViewed createFromParcel(Parcel parcel) {
            return new AddOnViewed(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public AddOnViewed[] newArray(int size) {
            return new AddOnViewed[size];
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without reaching the field
        // comparisons.
        if (!(o instanceof AddOnViewed)) {
            return false;
        }
        AddOnViewed viewed = (AddOnViewed) o;
        return Intrinsics.areEqual(this.productName, viewed.productName)
                && Intrinsics.areEqual(this.productId, viewed.productId)
                && Intrinsics.areEqual(this.status, viewed.status);
    }

    @Override
    public int hashCode() {
        // productName and status are dereferenced directly with hashCode, so both must be non-null
        // when an instance is hashed. productId goes through ViewUtils.combineHash instead.
        int result = this.productName.hashCode() * 31;
        result = ViewUtils.combineHash(this.productId, result, 31);
        return this.status.hashCode() + result;
    }

    @Override
    public String toString() {
        return ViewUtils.appendAndBuild(ViewUtils.newBuilder("AddOnViewed(productName=").append(this.productName)
                .append(", productId=").append(this.productId).append(", status="), this.status, ')');
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(this.productName);
        out.writeString(this.productId);
        out.writeString(this.status);
    }
}

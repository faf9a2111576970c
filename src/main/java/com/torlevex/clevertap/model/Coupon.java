/*
 * Immutable coupon record holding its code, validity and status as strings, passable through an
 * Android Parcel. writeToParcel emits code, validity and status, and the creator reads them back
 * in that order into the constructor, so the two must stay aligned.
 */
package com.torlevex.clevertap.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.ViewUtils;

public final class Coupon implements Parcelable {

    public static final Parcelable.Creator<Coupon> CREATOR = new CouponCreator();

    public final String couponCode;
    public final String couponValidity;
    public final String status;

    @Override
    public int describeContents() {
        return 0;
    }

    public Coupon(String couponCode, String couponValidity, String status) {
        this.couponCode = couponCode;
        this.couponValidity = couponValidity;
        this.status = status;
    }

    public static class CouponCreator implements Parcelable.Creator<Coupon> {
        @Override
        public Coupon createFromParcel(Parcel parcel) {
            // Arguments evaluate left to right, so the three reads fill couponCode, couponValidity
            // and status in the order they were written.
            return new Coupon(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null and for other types, so equals returns false without
        // comparing fields.
        if (!(o instanceof Coupon)) {
            return false;
        }
        Coupon coupon = (Coupon) o;
        return Intrinsics.areEqual(this.couponCode, coupon.couponCode)
                && Intrinsics.areEqual(this.couponValidity, coupon.couponValidity)
                && Intrinsics.areEqual(this.status, coupon.status);
    }

    @Override
    public int hashCode() {
        // couponCode and status are dereferenced directly, so both must be non-null when an
        // instance is hashed. couponValidity is folded in between them through
        // ViewUtils.combineHash.
        int result = this.couponCode.hashCode() * 31;
        result = ViewUtils.combineHash(this.couponValidity, result, 31);
        return this.status.hashCode() + result;
    }

    @Override
    public String toString() {
        return ViewUtils.appendAndBuild(ViewUtils.newBuilder("Coupon(couponCode=").append(this.couponCode)
                .append(", couponValidity=").append(this.couponValidity).append(", status="), this.status, ')');
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(this.couponCode);
        out.writeString(this.couponValidity);
        out.writeString(this.status);
    }
}

/*
 * Carries two integer values read from the JSON keys DEFAULT and COUPON_USAGE_EXHAUST and passes
 * them between Android components as a Parcelable, reading and writing them in one fixed order.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponReasons implements Parcelable {
    public static final Creator<CouponReasons> CREATOR = new Creator<CouponReasons>() {
        @Override
        public CouponReasons createFromParcel(Parcel in) {
            return new CouponReasons(in);
        }

        @Override
        public CouponReasons[] newArray(int size) {
            return new CouponReasons[size];
        }
    };
    /**
     * default is a reserved word in Java, so the field takes a trailing underscore and
     * SerializedName maps it to the DEFAULT key.
     */
    @SerializedName("DEFAULT")
    @Expose
    private int default_;
    @SerializedName("COUPON_USAGE_EXHAUST")
    @Expose
    private int couponUsageExhaust;

    /**
     * Reads default_ first and couponUsageExhaust second, as writeToParcel writes them; since both
     * are ints, a swapped order would not fail but would silently exchange the two values.
     */
    public CouponReasons(Parcel in) {
        default_ = in.readInt();
        couponUsageExhaust = in.readInt();
    }

    public int getCouponUsageExhaust() {
        return couponUsageExhaust;
    }

    public int getDefault_() {
        return default_;
    }

    public void setCouponUsageExhaust(int couponUsageExhaust) {
        this.couponUsageExhaust = couponUsageExhaust;
    }

    public void setDefault_(int default_) {
        this.default_ = default_;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(default_);
        dest.writeInt(couponUsageExhaust);
    }
}

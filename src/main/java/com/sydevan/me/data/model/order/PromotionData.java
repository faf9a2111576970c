/*
 * Carries a coupon's code and id, filled by Gson from "couponCode" and "couponId" and sent between
 * components as two Parcel strings, code first. There is no no-argument constructor, so Gson must
 * build instances without running a constructor.
 */
package com.sydevan.me.data.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PromotionData implements Parcelable {

    @SerializedName("couponCode")
    private String couponCode;
    @SerializedName("couponId")
    private String couponId;

    /**
     * Reads code then id, the same order writeToParcel writes them. Swapping either side would
     * exchange the two values.
     */
    public PromotionData(Parcel in) {
        this.couponCode = in.readString();
        this.couponId = in.readString();
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponCode);
        dest.writeString(this.couponId);
    }

    /**
     * Android uses this to recreate PromotionData from a Parcel through the Parcel constructor.
     */
    public static final Creator<PromotionData> CREATOR = new Creator<PromotionData>() {
        @Override
        public PromotionData createFromParcel(Parcel source) {
            return new PromotionData(source);
        }

        @Override
        public PromotionData[] newArray(int size) {
            return new PromotionData[size];
        }
    };
}

/*
 * Immutable record of a step in the checkout flow, holding coupon, checkout and payment options,
 * product name, category, quantity, price, currency and delivery time as nine strings.
 * Implementing Parcelable lets it cross Android component boundaries: writeToParcel writes the
 * nine strings in constructor-parameter order, and the nested creator reads them back in that same
 * order. equals, hashCode and toString each visit the fields in that sequence.
 */
package com.torlevex.clevertap.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.ViewUtils;

public final class CheckoutProgress implements Parcelable {

    /**
     * This is the Parcelable contract field, so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<CheckoutProgress> CREATOR = new CheckoutProgressCreator();

    public final String coupon;
    public final String checkoutOption;
    public final String paymentOption;
    public final String productName;
    public final String category;
    public final String quantity;
    public final String price;
    public final String productPriceCurrency;
    public final String deliveryTime;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No validation is done, so null or empty strings are stored as given, though coupon and
     * deliveryTime must be non-null for hashCode.
     */
    public CheckoutProgress(String coupon, String checkoutOption, String paymentOption, String productName, String category, String quantity, String price, String productPriceCurrency, String deliveryTime) {
        this.coupon = coupon;
        this.checkoutOption = checkoutOption;
        this.paymentOption = paymentOption;
        this.productName = productName;
        this.category = category;
        this.quantity = quantity;
        this.price = price;
        this.productPriceCurrency = productPriceCurrency;
        this.deliveryTime = deliveryTime;
    }

    public static class CheckoutProgressCreator implements Parcelable.Creator<CheckoutProgress> {
        @Override
        public CheckoutProgress createFromParcel(Parcel parcel) {
            // Nine reads, left to right, feed the constructor by position, with coupon first and
            // deliveryTime ninth. If a write is added or dropped in writeToParcel without the same
            // change here, every later field is read into the wrong slot.
            return new CheckoutProgress(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public CheckoutProgress[] newArray(int size) {
            return new CheckoutProgress[size];
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CheckoutProgress)) {
            return false;
        }
        CheckoutProgress progress = (CheckoutProgress) o;
        // Compares all nine fields with Intrinsics.areEqual and stops at the first mismatch.
        return Intrinsics.areEqual(this.coupon, progress.coupon)
                && Intrinsics.areEqual(this.checkoutOption, progress.checkoutOption)
                && Intrinsics.areEqual(this.paymentOption, progress.paymentOption)
                && Intrinsics.areEqual(this.productName, progress.productName)
                && Intrinsics.areEqual(this.category, progress.category)
                && Intrinsics.areEqual(this.quantity, progress.quantity)
                && Intrinsics.areEqual(this.price, progress.price)
                && Intrinsics.areEqual(this.productPriceCurrency, progress.productPriceCurrency)
                && Intrinsics.areEqual(this.deliveryTime, progress.deliveryTime);
    }

    @Override
    public int hashCode() {
        // coupon seeds the hash (times 31), the seven middle fields from checkoutOption to
        // productPriceCurrency go through ViewUtils.combineHash, and deliveryTime's hash is added
        // last, with int overflow wrapping silently.
        int result = this.coupon.hashCode() * 31;
        result = ViewUtils.combineHash(this.checkoutOption, result, 31);
        result = ViewUtils.combineHash(this.paymentOption, result, 31);
        result = ViewUtils.combineHash(this.productName, result, 31);
        result = ViewUtils.combineHash(this.category, result, 31);
        result = ViewUtils.combineHash(this.quantity, result, 31);
        result = ViewUtils.combineHash(this.price, result, 31);
        result = ViewUtils.combineHash(this.productPriceCurrency, result, 31);
        return this.deliveryTime.hashCode() + result;
    }

    @Override
    public String toString() {
        // The text is built up to "deliveryTime=", and ViewUtils.appendAndBuild appends the last
        // value and ')'.
        return ViewUtils.appendAndBuild(ViewUtils.newBuilder("CheckoutProgress(coupon=").append(this.coupon)
                .append(", checkoutOption=").append(this.checkoutOption).append(", paymentOption=")
                .append(this.paymentOption).append(", productName=").append(this.productName)
                .append(", category=").append(this.category).append(", quantity=").append(this.quantity)
                .append(", price=").append(this.price).append(", productPriceCurrency=")
                .append(this.productPriceCurrency).append(", deliveryTime="), this.deliveryTime, ')');
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // The write order is the parcel format, so keep it identical to the constructor and
        // createFromParcel.
        out.writeString(this.coupon);
        out.writeString(this.checkoutOption);
        out.writeString(this.paymentOption);
        out.writeString(this.productName);
        out.writeString(this.category);
        out.writeString(this.quantity);
        out.writeString(this.price);
        out.writeString(this.productPriceCurrency);
        out.writeString(this.deliveryTime);
    }
}

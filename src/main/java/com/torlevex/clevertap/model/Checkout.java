/*
 * Immutable snapshot of a completed checkout as seventeen strings: customer name and phone, order
 * type, one product's identity, price and quantity, the order's money totals, address type,
 * coupon, currency and tax. It is Parcelable, so the full snapshot can be written into an Android
 * Parcel and rebuilt. The constructor's parameter order is the wire order that writeToParcel emits
 * and the creator consumes. All amounts stay as unparsed text, so no arithmetic ties subTotal,
 * deliveryFee, tax, discountAmount and totalAmount together here. equals, hashCode and toString
 * cover every field in the same sequence.
 */
package com.torlevex.clevertap.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.ViewUtils;

public final class Checkout implements Parcelable {

    /**
     * The Parcelable framework looks up this public static CREATOR field by name to rebuild
     * instances.
     */
    public static final Parcelable.Creator<Checkout> CREATOR = new CheckoutCreator();

    public final String name;
    public final String phone;
    public final String orderType;
    public final String productCategory;
    public final String productName;
    public final String productId;
    public final String quantity;
    public final String productCategoryId;
    public final String productPrice;
    public final String subTotal;
    public final String deliveryFee;
    public final String totalAmount;
    public final String addressType;
    public final String coupon;
    public final String productPriceCurrency;
    public final String tax;
    public final String discountAmount;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All seventeen parameters share the same String type, so a swapped argument compiles
     * silently. Callers must match this exact order, which also fixes the parcel layout.
     */
    public Checkout(String name, String phone, String orderType, String productCategory, String productName, String productId, String quantity, String productCategoryId, String productPrice, String subTotal, String deliveryFee, String totalAmount, String addressType, String coupon, String productPriceCurrency, String tax, String discountAmount) {
        this.name = name;
        this.phone = phone;
        this.orderType = orderType;
        this.productCategory = productCategory;
        this.productName = productName;
        this.productId = productId;
        this.quantity = quantity;
        this.productCategoryId = productCategoryId;
        this.productPrice = productPrice;
        this.subTotal = subTotal;
        this.deliveryFee = deliveryFee;
        this.totalAmount = totalAmount;
        this.addressType = addressType;
        this.coupon = coupon;
        this.productPriceCurrency = productPriceCurrency;
        this.tax = tax;
        this.discountAmount = discountAmount;
    }

    public static class CheckoutCreator implements Parcelable.Creator<Checkout> {
        @Override
        public Checkout createFromParcel(Parcel parcel) {
            // Seventeen reads, evaluated left to right, map position by position onto the
            // constructor: the first is name, the ninth is productPrice and the last is
            // discountAmount. Inserting a field means adding a read here and a write in
            // writeToParcel at the same index.
            return new Checkout(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public Checkout[] newArray(int size) {
            return new Checkout[size];
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Checkout)) {
            return false;
        }
        Checkout checkout = (Checkout) o;
        // Short-circuits on the first differing field, so two checkouts that differ only in
        // discountAmount run all sixteen earlier comparisons before returning false.
        return Intrinsics.areEqual(this.name, checkout.name)
                && Intrinsics.areEqual(this.phone, checkout.phone)
                && Intrinsics.areEqual(this.orderType, checkout.orderType)
                && Intrinsics.areEqual(this.productCategory, checkout.productCategory)
                && Intrinsics.areEqual(this.productName, checkout.productName)
                && Intrinsics.areEqual(this.productId, checkout.productId)
                && Intrinsics.areEqual(this.quantity, checkout.quantity)
                && Intrinsics.areEqual(this.productCategoryId, checkout.productCategoryId)
                && Intrinsics.areEqual(this.productPrice, checkout.productPrice)
                && Intrinsics.areEqual(this.subTotal, checkout.subTotal)
                && Intrinsics.areEqual(this.deliveryFee, checkout.deliveryFee)
                && Intrinsics.areEqual(this.totalAmount, checkout.totalAmount)
                && Intrinsics.areEqual(this.addressType, checkout.addressType)
                && Intrinsics.areEqual(this.coupon, checkout.coupon)
                && Intrinsics.areEqual(this.productPriceCurrency, checkout.productPriceCurrency)
                && Intrinsics.areEqual(this.tax, checkout.tax)
                && Intrinsics.areEqual(this.discountAmount, checkout.discountAmount);
    }

    @Override
    public int hashCode() {
        // Seeds the hash with name's hash times 31, folds the fifteen middle fields from phone to
        // tax through ViewUtils.combineHash, then adds discountAmount's hash. Int overflow wraps
        // without error. name and discountAmount are dereferenced, so they must be non-null when
        // an instance is hashed.
        int result = this.name.hashCode() * 31;
        result = ViewUtils.combineHash(this.phone, result, 31);
        result = ViewUtils.combineHash(this.orderType, result, 31);
        result = ViewUtils.combineHash(this.productCategory, result, 31);
        result = ViewUtils.combineHash(this.productName, result, 31);
        result = ViewUtils.combineHash(this.productId, result, 31);
        result = ViewUtils.combineHash(this.quantity, result, 31);
        result = ViewUtils.combineHash(this.productCategoryId, result, 31);
        result = ViewUtils.combineHash(this.productPrice, result, 31);
        result = ViewUtils.combineHash(this.subTotal, result, 31);
        result = ViewUtils.combineHash(this.deliveryFee, result, 31);
        result = ViewUtils.combineHash(this.totalAmount, result, 31);
        result = ViewUtils.combineHash(this.addressType, result, 31);
        result = ViewUtils.combineHash(this.coupon, result, 31);
        result = ViewUtils.combineHash(this.productPriceCurrency, result, 31);
        result = ViewUtils.combineHash(this.tax, result, 31);
        return this.discountAmount.hashCode() + result;
    }

    @Override
    public String toString() {
        // The text lists fields in declaration order, and the final discountAmount value and the
        // closing ')' are passed to ViewUtils.appendAndBuild to finish it.
        return ViewUtils.appendAndBuild(ViewUtils.newBuilder("Checkout(name=").append(this.name)
                .append(", phone=").append(this.phone).append(", orderType=").append(this.orderType)
                .append(", productCategory=").append(this.productCategory).append(", productName=")
                .append(this.productName).append(", productId=").append(this.productId)
                .append(", quantity=").append(this.quantity).append(", productCategoryId=")
                .append(this.productCategoryId).append(", productPrice=").append(this.productPrice)
                .append(", subTotal=").append(this.subTotal).append(", deliveryFee=").append(this.deliveryFee)
                .append(", totalAmount=").append(this.totalAmount).append(", addressType=").append(this.addressType)
                .append(", coupon=").append(this.coupon).append(", productPriceCurrency=")
                .append(this.productPriceCurrency).append(", tax=").append(this.tax)
                .append(", discountAmount="), this.discountAmount, ')');
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // Each writeString must stay at the same index as the matching readString in the creator.
        // For example, name and phone are both strings, so swapping them would not fail but would
        // read them back exchanged.
        out.writeString(this.name);
        out.writeString(this.phone);
        out.writeString(this.orderType);
        out.writeString(this.productCategory);
        out.writeString(this.productName);
        out.writeString(this.productId);
        out.writeString(this.quantity);
        out.writeString(this.productCategoryId);
        out.writeString(this.productPrice);
        out.writeString(this.subTotal);
        out.writeString(this.deliveryFee);
        out.writeString(this.totalAmount);
        out.writeString(this.addressType);
        out.writeString(this.coupon);
        out.writeString(this.productPriceCurrency);
        out.writeString(this.tax);
        out.writeString(this.discountAmount);
    }
}

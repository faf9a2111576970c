/*
 * Captures a product click as three non-null strings (product name, category and price) held in
 * public final fields. equals and hashCode use all three, and writeToParcel and CREATOR pass them
 * through a Parcel as an ordered triple.
 */
package com.torlevex.clevertap.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.ViewUtils;

public final class ProductClick implements Parcelable {

    /**
     * Restores the triple in write order (name, then category, then price) because the readString
     * arguments are evaluated left to right.
     */
    public static final Parcelable.Creator<ProductClick> CREATOR =
            new Parcelable.Creator<ProductClick>() {
                @Override
                public ProductClick createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    return new ProductClick(parcel.readString(), parcel.readString(), parcel.readString());
                }

                @Override
                public ProductClick[] newArray(int size) {
                    return new ProductClick[size];
                }
            };
    public final String productName;
    public final String category;
    public final String price;

    /**
     * Price arrives as a string, so no numeric parsing or range check happens here. The only
     * checks are the three checkNotNullParameter calls.
     */
    public ProductClick(String productName, String category, String price) {
        Intrinsics.checkNotNullParameter(productName, "productName");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(price, "price");
        this.productName = productName;
        this.category = category;
        this.price = price;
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
        if (!(other instanceof ProductClick)) {
            return false;
        }
        ProductClick productClick = (ProductClick) other;
        if (!Intrinsics.areEqual(this.productName, productClick.productName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.category, productClick.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.price, productClick.price)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Takes productName's hash times 31, folds in category, then adds price's hash. With three
        // fields the sequence is short but still order-sensitive.
        int result = this.productName.hashCode() * 31;
        result = ViewUtils.accumulateHash(this.category, result, 31);
        return this.price.hashCode() + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = ViewUtils.newBuilderWithString("ProductClick(productName=");
        // Yields text such as ProductClick(productName=..., category=..., price=...), with the
        // final value and ')' appended by finishString.
        sb.append(this.productName).append(", category=").append(this.category).append(", price=");
        return ViewUtils.finishString(sb, this.price, ')');
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.productName);
        parcel.writeString(this.category);
        parcel.writeString(this.price);
    }
}

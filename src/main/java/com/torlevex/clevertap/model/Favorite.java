/*
 * Captures a favourited product as six non-null strings: name, id, price currency, category name,
 * category id and price, with the price kept as text rather than a number. The constructor
 * null-checks all six, equals walks them in declaration order, and hashCode mixes the same six, so
 * equal favorites share a hash. The object is immutable and is passed as a Parcelable, where
 * writeToParcel and CREATOR rely on an identical sequence of six strings.
 */
package com.torlevex.clevertap.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.ViewUtils;

public final class Favorite
        implements Parcelable {

    /**
     * Reads six strings in the order writeToParcel wrote them. Because Java evaluates arguments
     * left to right, swapping two writes (say productId and productName) would silently swap those
     * values on the receiving side.
     */
    public static final Parcelable.Creator<Favorite> CREATOR =
            new Parcelable.Creator<Favorite>() {

                @Override
                public Favorite createFromParcel(Parcel in) {
                    Intrinsics.checkNotNullParameter(in, "parcel");
                    return new Favorite(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
                }

                @Override
                public Favorite[] newArray(int size) {
                    return new Favorite[size];
                }
            };
    /**
     * All six fields are public and final, so callers read them directly and they never change
     * after construction.
     */
    public final String productName;
    public final String productId;
    public final String productPriceCurrency;
    public final String productCategoryName;
    public final String productCategoryId;
    public final String productPrice;

    public Favorite(String productName, String productId, String productPriceCurrency, String productCategoryName, String productCategoryId, String productPrice) {
        Intrinsics.checkNotNullParameter(productName, "productName");
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(productPriceCurrency, "productPriceCurrency");
        Intrinsics.checkNotNullParameter(productCategoryName, "productCategoryName");
        Intrinsics.checkNotNullParameter(productCategoryId, "productCategoryId");
        Intrinsics.checkNotNullParameter(productPrice, "productPrice");
        this.productName = productName;
        this.productId = productId;
        this.productPriceCurrency = productPriceCurrency;
        this.productCategoryName = productCategoryName;
        this.productCategoryId = productCategoryId;
        this.productPrice = productPrice;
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
        if (!(other instanceof Favorite)) {
            return false;
        }
        Favorite favorite = (Favorite) other;
        if (!Intrinsics.areEqual(this.productName, favorite.productName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productId, favorite.productId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productPriceCurrency, favorite.productPriceCurrency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productCategoryName, favorite.productCategoryName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productCategoryId, favorite.productCategoryId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productPrice, favorite.productPrice)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seeds the total with productName's hash times 31, folds in productId,
        // productPriceCurrency, productCategoryName and productCategoryId, and finishes by adding
        // productPrice's hash. Two favorites that differ only in price therefore differ only in
        // that final term.
        int result = this.productName.hashCode() * 31;
        result = ViewUtils.accumulateHash(this.productId, result, 31);
        result = ViewUtils.accumulateHash(this.productPriceCurrency, result, 31);
        result = ViewUtils.accumulateHash(this.productCategoryName, result, 31);
        result = ViewUtils.accumulateHash(this.productCategoryId, result, 31);
        return this.productPrice.hashCode() + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = ViewUtils.newBuilderWithString("Favorite(productName=");
        sb.append(this.productName).append(", productId=").append(this.productId).append(", productPriceCurrency=").append(this.productPriceCurrency).append(", productCategoryName=").append(this.productCategoryName).append(", productCategoryId=").append(this.productCategoryId).append(", productPrice=");
        return ViewUtils.finishString(sb, this.productPrice, ')');
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.productName);
        parcel.writeString(this.productId);
        parcel.writeString(this.productPriceCurrency);
        parcel.writeString(this.productCategoryName);
        parcel.writeString(this.productCategoryId);
        parcel.writeString(this.productPrice);
    }
}

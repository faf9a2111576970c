/*
 * Describes a customised product as six non-null strings: id, name, price, price currency,
 * category and category id, with the price stored as text. The constructor null-checks each one
 * and keeps it in a public final field, so an instance never changes. equals and hashCode both run
 * over the six fields in declaration order. writeToParcel and CREATOR move them through a Parcel
 * by position, which ties those two methods to the same field sequence.
 */
package com.torlevex.clevertap.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.ViewUtils;

public final class ProductCustomised
        implements Parcelable {


    /**
     * The six readString calls execute left to right and feed the constructor in the order
     * productId, productName, productPrice, productPriceCurrency, productCategory,
     * productCategoryId, matching writeToParcel. Inserting a field in only one of the two places
     * shifts every later value.
     */
    public static final Parcelable.Creator<ProductCustomised> CREATOR =
            new Parcelable.Creator<ProductCustomised>() {
                @Override
                public ProductCustomised createFromParcel(Parcel in) {
                    Intrinsics.checkNotNullParameter(in, "parcel");
                    return new ProductCustomised(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
                }

                @Override
                public ProductCustomised[] newArray(int size) {
                    return new ProductCustomised[size];
                }
            };
    public final String productId;
    public final String productName;
    public final String productPrice;
    public final String productPriceCurrency;
    public final String productCategory;
    public final String productCategoryId;

    /**
     * The parameter order here differs from Favorite, which takes the name before the id, so
     * positional calls must follow this signature.
     */
    public ProductCustomised(String productId, String productName, String productPrice, String productPriceCurrency, String productCategory, String productCategoryId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(productName, "productName");
        Intrinsics.checkNotNullParameter(productPrice, "productPrice");
        Intrinsics.checkNotNullParameter(productPriceCurrency, "productPriceCurrency");
        Intrinsics.checkNotNullParameter(productCategory, "productCategory");
        Intrinsics.checkNotNullParameter(productCategoryId, "productCategoryId");
        this.productId = productId;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productPriceCurrency = productPriceCurrency;
        this.productCategory = productCategory;
        this.productCategoryId = productCategoryId;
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
        if (!(other instanceof ProductCustomised)) {
            return false;
        }
        ProductCustomised productCustomised = (ProductCustomised) other;
        if (!Intrinsics.areEqual(this.productId, productCustomised.productId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productName, productCustomised.productName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productPrice, productCustomised.productPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productPriceCurrency, productCustomised.productPriceCurrency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productCategory, productCustomised.productCategory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productCategoryId, productCustomised.productCategoryId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seeded with productId's hash times 31, carried through name, price, currency and
        // category, then completed by adding productCategoryId's hash, so all six fields affect
        // the result.
        int result = this.productId.hashCode() * 31;
        result = ViewUtils.accumulateHash(this.productName, result, 31);
        result = ViewUtils.accumulateHash(this.productPrice, result, 31);
        result = ViewUtils.accumulateHash(this.productPriceCurrency, result, 31);
        result = ViewUtils.accumulateHash(this.productCategory, result, 31);
        return this.productCategoryId.hashCode() + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = ViewUtils.newBuilderWithString("ProductCustomised(productId=");
        // Fields appear in declaration order, ending with productCategoryId and ')' handed to
        // finishString.
        sb.append(this.productId).append(", productName=").append(this.productName).append(", productPrice=").append(this.productPrice).append(", productPriceCurrency=").append(this.productPriceCurrency).append(", productCategory=").append(this.productCategory).append(", productCategoryId=");
        return ViewUtils.finishString(sb, this.productCategoryId, ')');
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.productId);
        parcel.writeString(this.productName);
        parcel.writeString(this.productPrice);
        parcel.writeString(this.productPriceCurrency);
        parcel.writeString(this.productCategory);
        parcel.writeString(this.productCategoryId);
    }
}

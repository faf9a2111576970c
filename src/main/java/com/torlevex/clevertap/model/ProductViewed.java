/*
 * Records a product view as six strings: id, name, category id, category, quantity and price, with
 * quantity and price kept as text. The constructor null-checks five of them; productCategory is
 * not checked, and hashCode and toString handle it being null. equals and hashCode span all six
 * fields. writeToParcel and CREATOR exchange them as an ordered sequence of six strings, so the
 * parcel layout and both methods must stay in step.
 */
package com.torlevex.clevertap.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.ViewUtils;

public final class ProductViewed
        implements Parcelable {

    /**
     * Reads six strings left to right into the constructor. A null productCategory written by
     * writeToParcel comes back as null and passes straight through, since that parameter has no
     * check.
     */
    public static final Parcelable.Creator<ProductViewed> CREATOR =
            new Parcelable.Creator<ProductViewed>() {
                @Override
                public ProductViewed createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    return new ProductViewed(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
                }
                @Override
                public ProductViewed[] newArray(int size) {
                    return new ProductViewed[size];
                }
            };
    public final String productId;
    public final String productName;
    public final String productCategoryId;
    public final String productCategory;
    public final String quantity;
    public final String price;

    /**
     * productCategory is the one parameter passed through without a checkNotNullParameter call.
     */
    public ProductViewed(String productId, String productName, String productCategoryId, String productCategory, String quantity, String price) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(productName, "productName");
        Intrinsics.checkNotNullParameter(productCategoryId, "productCategoryId");
        Intrinsics.checkNotNullParameter(quantity, "quantity");
        Intrinsics.checkNotNullParameter(price, "price");
        this.productId = productId;
        this.productName = productName;
        this.productCategoryId = productCategoryId;
        this.productCategory = productCategory;
        this.quantity = quantity;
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
        if (!(other instanceof ProductViewed)) {
            return false;
        }
        ProductViewed productViewed = (ProductViewed) other;
        if (!Intrinsics.areEqual(this.productId, productViewed.productId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productName, productViewed.productName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productCategoryId, productViewed.productCategoryId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productCategory, productViewed.productCategory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quantity, productViewed.quantity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.price, productViewed.price)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.productId.hashCode() * 31;
        result = ViewUtils.accumulateHash(this.productName, result, 31);
        result = ViewUtils.accumulateHash(this.productCategoryId, result, 31);
        // productCategory is the only nullable field
        String productCategory = this.productCategory;
        // A null productCategory contributes 0, so only the multiply by 31 applies. With a running
        // total t before this step, a null category yields t * 31, the same as a category whose
        // hash is 0.
        result = (result + (productCategory == null ? 0 : productCategory.hashCode())) * 31;
        result = ViewUtils.accumulateHash(this.quantity, result, 31);
        return this.price.hashCode() + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = ViewUtils.newBuilderWithString("ProductViewed(productId=");
        // StringBuilder.append(String) writes the text null when productCategory is null, so
        // toString never throws on that field.
        sb.append(this.productId).append(", productName=").append(this.productName).append(", productCategoryId=").append(this.productCategoryId).append(", productCategory=").append(this.productCategory).append(", quantity=").append(this.quantity).append(", price=");
        return ViewUtils.finishString(sb, this.price, ')');
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.productId);
        parcel.writeString(this.productName);
        parcel.writeString(this.productCategoryId);
        parcel.writeString(this.productCategory);
        parcel.writeString(this.quantity);
        parcel.writeString(this.price);
    }
}

/*
 * Immutable record of one add-to-cart action, carrying seven strings: currency, product name,
 * price, category id, product id, quantity and category name. It implements Parcelable so it can
 * be handed between Android components, and writeToParcel and the nested creator must agree on the
 * same seven-string sequence, which is the constructor's parameter order. Price and quantity are
 * kept as text, so no parsing or range check happens here. equals, hashCode and toString all walk
 * the fields in that same order.
 */
package com.torlevex.clevertap.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.ViewUtils;

public final class AddToCart implements Parcelable {

    public static final Parcelable.Creator<AddToCart> CREATOR = new AddToCartCreator();

    public final String productPriceCurrency;
    public final String productName;
    public final String productPrice;
    public final String productCategoryID;
    public final String productId;
    public final String quantity;
    public final String productCategory;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Stores the references as given with no null or format checks, so any string, including an
     * empty one, is accepted.
     */
    public AddToCart(String productPriceCurrency, String productName, String productPrice, String productCategoryID, String productId, String quantity, String productCategory) {
        this.productPriceCurrency = productPriceCurrency;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productCategoryID = productCategoryID;
        this.productId = productId;
        this.quantity = quantity;
        this.productCategory = productCategory;
    }

    public static class AddToCartCreator implements Parcelable.Creator<AddToCart> {
        @Override
        public AddToCart createFromParcel(Parcel parcel) {
            // Seven readString calls are evaluated left to right. Adding a field means inserting a
            // read at the same position as its writeString, or every later field shifts by one.
            return new AddToCart(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public AddToCart[] newArray(int size) {
            // Returns an array of nulls sized for the framework to fill when unparceling typed
            // arrays.
            return new AddToCart[size];
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AddToCart)) {
            return false;
        }
        AddToCart cart = (AddToCart) o;
        return Intrinsics.areEqual(this.productPriceCurrency, cart.productPriceCurrency)
                && Intrinsics.areEqual(this.productName, cart.productName)
                && Intrinsics.areEqual(this.productPrice, cart.productPrice)
                && Intrinsics.areEqual(this.productCategoryID, cart.productCategoryID)
                && Intrinsics.areEqual(this.productId, cart.productId)
                && Intrinsics.areEqual(this.quantity, cart.quantity)
                && Intrinsics.areEqual(this.productCategory, cart.productCategory);
    }

    @Override
    public int hashCode() {
        // The hash starts from productPriceCurrency times 31, folds the five middle fields through
        // ViewUtils.combineHash with multiplier 31, then adds productCategory's hash. Int
        // arithmetic wraps silently on overflow. The first and last fields are dereferenced, so
        // they must be non-null when an instance is hashed.
        int result = this.productPriceCurrency.hashCode() * 31;
        result = ViewUtils.combineHash(this.productName, result, 31);
        result = ViewUtils.combineHash(this.productPrice, result, 31);
        result = ViewUtils.combineHash(this.productCategoryID, result, 31);
        result = ViewUtils.combineHash(this.productId, result, 31);
        result = ViewUtils.combineHash(this.quantity, result, 31);
        return this.productCategory.hashCode() + result;
    }

    @Override
    public String toString() {
        return ViewUtils.appendAndBuild(ViewUtils.newBuilder("AddToCart(productPriceCurrency=")
                .append(this.productPriceCurrency).append(", productName=").append(this.productName)
                .append(", productPrice=").append(this.productPrice).append(", productCategoryID=")
                .append(this.productCategoryID).append(", productId=").append(this.productId)
                .append(", quantity=").append(this.quantity).append(", productCategory="), this.productCategory, ')');
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(this.productPriceCurrency);
        out.writeString(this.productName);
        out.writeString(this.productPrice);
        out.writeString(this.productCategoryID);
        out.writeString(this.productId);
        out.writeString(this.quantity);
        out.writeString(this.productCategory);
    }
}

/*
 * Holds seven final String values, covering a product's currency, name, price, category, category
 * id and id plus a quantity, as an immutable value that can be written into an Android Parcel and
 * rebuilt through CREATOR. Price and quantity are stored as text, and nothing here parses or
 * checks them. Field order is shared by the constructor, equals, hashCode, toString, writeToParcel
 * and createFromParcel, and the parcel round trip relies on the last two matching exactly.
 */
package com.torlevex.clevertap.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.ViewUtils;

public final class RemoveFromCart implements Parcelable {
    /**
     * Android reads this public static field by name to rebuild a RemoveFromCart from a Parcel;
     * the static block assigns it once.
     */
    public static final Parcelable.Creator<RemoveFromCart> CREATOR;
    public final String productPriceCurrency;
    public final String productName;
    public final String productPrice;
    public final String productCategory;
    public final String productCategoryId;
    public final String productId;
    public final String quantity;

    /**
     * Argument order matches the order createFromParcel reads strings in. Each value goes to
     * Intrinsics.e, tagged with its parameter name, before it is stored.
     */
    public RemoveFromCart(String productPriceCurrency, String productName, String productPrice, String productCategory, String productCategoryId, String productId, String quantity) {
        Intrinsics.e(productPriceCurrency, "productPriceCurrency");
        Intrinsics.e(productName, "productName");
        Intrinsics.e(productPrice, "productPrice");
        Intrinsics.e(productCategory, "productCategory");
        Intrinsics.e(productCategoryId, "productCategoryId");
        Intrinsics.e(productId, "productId");
        Intrinsics.e(quantity, "quantity");
        this.productPriceCurrency = productPriceCurrency;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productCategory = productCategory;
        this.productCategoryId = productCategoryId;
        this.productId = productId;
        this.quantity = quantity;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Returns true for the same reference and false for null or any non-RemoveFromCart, through
     * the instanceof check. It then tests the seven fields with Intrinsics.a from
     * productPriceCurrency to quantity, stopping at the first pair it rejects.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoveFromCart)) {
            return false;
        }
        RemoveFromCart removeFromCart = (RemoveFromCart) obj;
        if (!Intrinsics.a(this.productPriceCurrency, removeFromCart.productPriceCurrency)) {
            return false;
        }
        if (!Intrinsics.a(this.productName, removeFromCart.productName)) {
            return false;
        }
        if (!Intrinsics.a(this.productPrice, removeFromCart.productPrice)) {
            return false;
        }
        if (!Intrinsics.a(this.productCategory, removeFromCart.productCategory)) {
            return false;
        }
        if (!Intrinsics.a(this.productCategoryId, removeFromCart.productCategoryId)) {
            return false;
        }
        if (!Intrinsics.a(this.productId, removeFromCart.productId)) {
            return false;
        }
        return Intrinsics.a(this.quantity, removeFromCart.quantity);
    }

    public int hashCode() {
        // Seeds with productPriceCurrency.hashCode() times 31, then folds productName,
        // productPrice, productCategory, productCategoryId and productId through nested
        // ViewUtils.x calls with 31. The innermost call is productName and the outermost is
        // productId. quantity.hashCode() is added at the end.
        return this.quantity.hashCode() + ViewUtils.x(this.productId, ViewUtils.x(this.productCategoryId, ViewUtils.x(this.productCategory, ViewUtils.x(this.productPrice, ViewUtils.x(this.productName, this.productPriceCurrency.hashCode() * 31, 31), 31), 31), 31), 31);
    }

    public String toString() {
        // Builds name=value pairs in declaration order after the "RemoveFromCart(" prefix;
        // quantity and the closing ')' are handed to ViewUtils.G for the returned string.
        StringBuilder N = ViewUtils.N("RemoveFromCart(productPriceCurrency=");
        N.append(this.productPriceCurrency);
        N.append(", productName=");
        N.append(this.productName);
        N.append(", productPrice=");
        N.append(this.productPrice);
        N.append(", productCategory=");
        N.append(this.productCategory);
        N.append(", productCategoryId=");
        N.append(this.productCategoryId);
        N.append(", productId=");
        N.append(this.productId);
        N.append(", quantity=");
        return ViewUtils.G(N, this.quantity, ')');
    }

    /**
     * Writes the seven strings in declaration order; the flags argument is not used. Moving one
     * write without moving the matching read shifts every later value into the wrong field on
     * unparcelling.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.e(parcel, "out");
        parcel.writeString(this.productPriceCurrency);
        parcel.writeString(this.productName);
        parcel.writeString(this.productPrice);
        parcel.writeString(this.productCategory);
        parcel.writeString(this.productCategoryId);
        parcel.writeString(this.productId);
        parcel.writeString(this.quantity);
    }

    static {
        final class RemoveFromCartCreator implements Parcelable.Creator<RemoveFromCart> {
            @Override
            public RemoveFromCart createFromParcel(Parcel parcel) {
                Intrinsics.e(parcel, "parcel");
                // Seven readString calls evaluated left to right, so the first string written
                // becomes productPriceCurrency and the seventh becomes quantity.
                return new RemoveFromCart(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public RemoveFromCart[] newArray(int i) {
                // Returns an array of the requested length with all slots null.
                return new RemoveFromCart[i];
            }
        }
        CREATOR = new RemoveFromCartCreator();
    }
}

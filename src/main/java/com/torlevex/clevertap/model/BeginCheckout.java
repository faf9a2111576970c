/*
 * Immutable checkout-start record holding price, product name, category and quantity as strings,
 * parcelable across Android components. The constructor, writeToParcel and the creator all use the
 * order price, productName, category, quantity, and the parcel format depends on those three
 * staying in step. Equality is field by field across all four values.
 */
package com.torlevex.clevertap.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.ViewUtils;

public final class BeginCheckout implements Parcelable {

    public static final Parcelable.Creator<BeginCheckout> CREATOR = new BeginCheckoutCreator();

    public final String price;
    public final String productName;
    public final String category;
    public final String quantity;

    @Override
    public int describeContents() {
        return 0;
    }

    public BeginCheckout(String price, String productName, String category, String quantity) {
        this.price = price;
        this.productName = productName;
        this.category = category;
        this.quantity = quantity;
    }

    public static class BeginCheckoutCreator implements Parcelable.Creator<BeginCheckout> {
        @Override
        public BeginCheckout createFromParcel(Parcel parcel) {
            // Reads occur left to right, so the first string written, price, becomes the first
            // constructor argument.
            return new BeginCheckout(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public BeginCheckout[] newArray(int size) {
            return new BeginCheckout[size];
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // BeginCheckout is final, so the instanceof test accepts exactly this class and equals
        // stays symmetric.
        if (!(o instanceof BeginCheckout)) {
            return false;
        }
        BeginCheckout checkout = (BeginCheckout) o;
        return Intrinsics.areEqual(this.price, checkout.price)
                && Intrinsics.areEqual(this.productName, checkout.productName)
                && Intrinsics.areEqual(this.category, checkout.category)
                && Intrinsics.areEqual(this.quantity, checkout.quantity);
    }

    @Override
    public int hashCode() {
        // Combines price, productName, category and quantity in that order. price and quantity are
        // dereferenced directly and must be non-null here.
        int result = this.price.hashCode() * 31;
        result = ViewUtils.combineHash(this.productName, result, 31);
        result = ViewUtils.combineHash(this.category, result, 31);
        return this.quantity.hashCode() + result;
    }

    @Override
    public String toString() {
        // Builds the text up to "quantity=" and hands the last value plus ')' to
        // ViewUtils.appendAndBuild to finish it.
        return ViewUtils.appendAndBuild(ViewUtils.newBuilder("BeginCheckout(price=").append(this.price)
                .append(", productName=").append(this.productName).append(", category=").append(this.category)
                .append(", quantity="), this.quantity, ')');
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(this.price);
        out.writeString(this.productName);
        out.writeString(this.category);
        out.writeString(this.quantity);
    }
}

/*
 * Holds eighteen final String values, covering an order, a single product line, tax and coupon, as
 * an immutable value that can be written into an Android Parcel and rebuilt through CREATOR.
 * Amounts and counts such as subTotal, total and productQuantity are kept as text, so this class
 * does no parsing, arithmetic or range check on them. Each field appears in six places: the
 * constructor, equals, hashCode, toString, writeToParcel and createFromParcel. Adding or removing
 * a field means changing all six at the same position, or parcel round trips and equality fall out
 * of step.
 */
package com.torlevex.clevertap.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.ViewUtils;

public final class Purchase implements Parcelable {
    /**
     * Public static creator that Android finds by name when rebuilding a Purchase from a Parcel;
     * set once by the static block below.
     */
    public static final Parcelable.Creator<Purchase> CREATOR;
    public final String orderStatus;
    public final String orderId;
    public final String subTotal;
    public final String discount;
    public final String deliveryFee;
    public final String total;
    public final String paymentMethod;
    public final String orderType;
    public final String addressType;
    public final String productPriceCurrency;
    public final String productId;
    public final String productName;
    public final String productCategoryId;
    public final String productCategory;
    public final String productQuantity;
    public final String productPrice;
    public final String tax;
    public final String coupon;

    /**
     * The parameter order is the one createFromParcel depends on. Each argument goes to
     * Intrinsics.e, labelled with its own name, before any field is assigned, so no field is set
     * until all eighteen calls have returned.
     */
    public Purchase(String orderStatus, String orderId, String subTotal, String discount, String deliveryFee, String total, String paymentMethod, String orderType, String addressType, String productPriceCurrency, String productId, String productName, String productCategoryId, String productCategory, String productQuantity, String productPrice, String tax, String coupon) {
        Intrinsics.e(orderStatus, "orderStatus");
        Intrinsics.e(orderId, "orderId");
        Intrinsics.e(subTotal, "subTotal");
        Intrinsics.e(discount, "discount");
        Intrinsics.e(deliveryFee, "deliveryFee");
        Intrinsics.e(total, "total");
        Intrinsics.e(paymentMethod, "paymentMethod");
        Intrinsics.e(orderType, "orderType");
        Intrinsics.e(addressType, "addressType");
        Intrinsics.e(productPriceCurrency, "productPriceCurrency");
        Intrinsics.e(productId, "productId");
        Intrinsics.e(productName, "productName");
        Intrinsics.e(productCategoryId, "productCategoryId");
        Intrinsics.e(productCategory, "productCategory");
        Intrinsics.e(productQuantity, "productQuantity");
        Intrinsics.e(productPrice, "productPrice");
        Intrinsics.e(tax, "tax");
        Intrinsics.e(coupon, "coupon");
        this.orderStatus = orderStatus;
        this.orderId = orderId;
        this.subTotal = subTotal;
        this.discount = discount;
        this.deliveryFee = deliveryFee;
        this.total = total;
        this.paymentMethod = paymentMethod;
        this.orderType = orderType;
        this.addressType = addressType;
        this.productPriceCurrency = productPriceCurrency;
        this.productId = productId;
        this.productName = productName;
        this.productCategoryId = productCategoryId;
        this.productCategory = productCategory;
        this.productQuantity = productQuantity;
        this.productPrice = productPrice;
        this.tax = tax;
        this.coupon = coupon;
    }

    /**
     * Returns 0 because every field is a plain String, so there is no file descriptor or other
     * special object to flag in the contents mask.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Same reference returns true at once, and instanceof rejects null and any other type. Fields
     * are then compared with Intrinsics.a in declaration order, and the first pair it rejects
     * returns false, so true needs all eighteen pairs to pass.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Purchase)) {
            return false;
        }
        Purchase purchase = (Purchase) obj;
        if (!Intrinsics.a(this.orderStatus, purchase.orderStatus)) {
            return false;
        }
        if (!Intrinsics.a(this.orderId, purchase.orderId)) {
            return false;
        }
        if (!Intrinsics.a(this.subTotal, purchase.subTotal)) {
            return false;
        }
        if (!Intrinsics.a(this.discount, purchase.discount)) {
            return false;
        }
        if (!Intrinsics.a(this.deliveryFee, purchase.deliveryFee)) {
            return false;
        }
        if (!Intrinsics.a(this.total, purchase.total)) {
            return false;
        }
        if (!Intrinsics.a(this.paymentMethod, purchase.paymentMethod)) {
            return false;
        }
        if (!Intrinsics.a(this.orderType, purchase.orderType)) {
            return false;
        }
        if (!Intrinsics.a(this.addressType, purchase.addressType)) {
            return false;
        }
        if (!Intrinsics.a(this.productPriceCurrency, purchase.productPriceCurrency)) {
            return false;
        }
        if (!Intrinsics.a(this.productId, purchase.productId)) {
            return false;
        }
        if (!Intrinsics.a(this.productName, purchase.productName)) {
            return false;
        }
        if (!Intrinsics.a(this.productCategoryId, purchase.productCategoryId)) {
            return false;
        }
        if (!Intrinsics.a(this.productCategory, purchase.productCategory)) {
            return false;
        }
        if (!Intrinsics.a(this.productQuantity, purchase.productQuantity)) {
            return false;
        }
        if (!Intrinsics.a(this.productPrice, purchase.productPrice)) {
            return false;
        }
        if (!Intrinsics.a(this.tax, purchase.tax)) {
            return false;
        }
        return Intrinsics.a(this.coupon, purchase.coupon);
    }

    public int hashCode() {
        // Seeds with orderStatus.hashCode() times 31, then passes that value through sixteen
        // nested ViewUtils.x calls, each with 31. The innermost call folds in orderId and the
        // outermost folds in tax, following field order. coupon.hashCode() is added last, so every
        // field that equals checks feeds the hash.
        return this.coupon.hashCode() + ViewUtils.x(this.tax, ViewUtils.x(this.productPrice, ViewUtils.x(this.productQuantity, ViewUtils.x(this.productCategory, ViewUtils.x(this.productCategoryId, ViewUtils.x(this.productName, ViewUtils.x(this.productId, ViewUtils.x(this.productPriceCurrency, ViewUtils.x(this.addressType, ViewUtils.x(this.orderType, ViewUtils.x(this.paymentMethod, ViewUtils.x(this.total, ViewUtils.x(this.deliveryFee, ViewUtils.x(this.discount, ViewUtils.x(this.subTotal, ViewUtils.x(this.orderId, this.orderStatus.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    public String toString() {
        // Emits each field as name=value in declaration order after the "Purchase(" prefix. The
        // coupon value and ')' go to ViewUtils.G, whose result is returned.
        StringBuilder N = ViewUtils.N("Purchase(orderStatus=");
        N.append(this.orderStatus);
        N.append(", orderId=");
        N.append(this.orderId);
        N.append(", subTotal=");
        N.append(this.subTotal);
        N.append(", discount=");
        N.append(this.discount);
        N.append(", deliveryFee=");
        N.append(this.deliveryFee);
        N.append(", total=");
        N.append(this.total);
        N.append(", paymentMethod=");
        N.append(this.paymentMethod);
        N.append(", orderType=");
        N.append(this.orderType);
        N.append(", addressType=");
        N.append(this.addressType);
        N.append(", productPriceCurrency=");
        N.append(this.productPriceCurrency);
        N.append(", productId=");
        N.append(this.productId);
        N.append(", productName=");
        N.append(this.productName);
        N.append(", productCategoryId=");
        N.append(this.productCategoryId);
        N.append(", productCategory=");
        N.append(this.productCategory);
        N.append(", productQuantity=");
        N.append(this.productQuantity);
        N.append(", productPrice=");
        N.append(this.productPrice);
        N.append(", tax=");
        N.append(this.tax);
        N.append(", coupon=");
        return ViewUtils.G(N, this.coupon, ')');
    }

    /**
     * Writes all eighteen strings in declaration order and ignores the flags argument. Example: if
     * tax and coupon were written in swapped order, createFromParcel would still read the
     * seventeenth string into tax and the eighteenth into coupon, so a round trip would swap the
     * two values.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.e(parcel, "out");
        parcel.writeString(this.orderStatus);
        parcel.writeString(this.orderId);
        parcel.writeString(this.subTotal);
        parcel.writeString(this.discount);
        parcel.writeString(this.deliveryFee);
        parcel.writeString(this.total);
        parcel.writeString(this.paymentMethod);
        parcel.writeString(this.orderType);
        parcel.writeString(this.addressType);
        parcel.writeString(this.productPriceCurrency);
        parcel.writeString(this.productId);
        parcel.writeString(this.productName);
        parcel.writeString(this.productCategoryId);
        parcel.writeString(this.productCategory);
        parcel.writeString(this.productQuantity);
        parcel.writeString(this.productPrice);
        parcel.writeString(this.tax);
        parcel.writeString(this.coupon);
    }

    static {
        // Local class declared inside the static initializer; its single instance becomes CREATOR.
        final class PurchaseCreator implements Parcelable.Creator<Purchase> {
            @Override
            public Purchase createFromParcel(Parcel parcel) {
                Intrinsics.e(parcel, "parcel");
                // The eighteen readString calls run left to right as argument evaluation, so the
                // n-th string written by writeToParcel becomes the n-th constructor argument.
                return new Purchase(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public Purchase[] newArray(int i) {
                // Returns a Purchase array of length i with every slot null, as the
                // Parcelable.Creator contract expects.
                return new Purchase[i];
            }
        }
        CREATOR = new PurchaseCreator();
    }
}

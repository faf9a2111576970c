/*
 * Records a failed order as four non-null strings: status, order id, failure reason and payment
 * method. The constructor checks each argument for null before assigning the final fields. equals
 * and hashCode agree on those four fields, and parcelling sends them as four strings in a fixed
 * order that writeToParcel and CREATOR share.
 */
package com.torlevex.clevertap.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.ViewUtils;

public final class OrderFailed implements Parcelable {


    /**
     * Rebuilds an OrderFailed from four strings read in argument order. The second string read is
     * orderId and the fourth is paymentMethod, exactly as writeToParcel stored them.
     */
    public static  final Parcelable.Creator<OrderFailed> CREATOR =
            new Parcelable.Creator<OrderFailed>() {
                @Override
                public OrderFailed createFromParcel(Parcel in) {
                    Intrinsics.checkNotNullParameter(in, "parcel");
                    return new OrderFailed(in.readString(), in.readString(), in.readString(), in.readString());
                }
                @Override
                public OrderFailed[] newArray(int size) {
                    return new OrderFailed[size];
                }
            };
    public final String orderStatus;
    public final String orderId;
    public final String failureReason;
    public final String paymentMethod;


    public OrderFailed(String orderStatus, String orderId, String failureReason, String paymentMethod) {
        Intrinsics.checkNotNullParameter(orderStatus, "orderStatus");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(failureReason, "failureReason");
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        this.orderStatus = orderStatus;
        this.orderId = orderId;
        this.failureReason = failureReason;
        this.paymentMethod = paymentMethod;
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
        if (!(other instanceof OrderFailed)) {
            return false;
        }
        OrderFailed orderFailed = (OrderFailed) other;
        if (!Intrinsics.areEqual(this.orderStatus, orderFailed.orderStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderId, orderFailed.orderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.failureReason, orderFailed.failureReason)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paymentMethod, orderFailed.paymentMethod)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // All four fields contribute: orderStatus seeds the total times 31, orderId and
        // failureReason are folded in, and paymentMethod's hash is added at the end.
        int result = this.orderStatus.hashCode() * 31;
        result = ViewUtils.accumulateHash(this.orderId, result, 31);
        result = ViewUtils.accumulateHash(this.failureReason, result, 31);
        return this.paymentMethod.hashCode() + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = ViewUtils.newBuilderWithString("OrderFailed(orderStatus=");
        sb.append(this.orderStatus).append(", orderId=").append(this.orderId).append(", failureReason=").append(this.failureReason).append(", paymentMethod=");
        return ViewUtils.finishString(sb, this.paymentMethod, ')');
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.orderStatus);
        parcel.writeString(this.orderId);
        parcel.writeString(this.failureReason);
        parcel.writeString(this.paymentMethod);
    }
}

/*
 * Carries one checkout payment entry, a method id, a name and a float amount, which Gson fills
 * from the annotated fields and which Android's Parcelable methods copy into and out of a Parcel.
 * The Parcel constructor reads id, name and amount in the order writeToParcel writes them, so a
 * field added to one must take the same position in the other.
 */
package com.sydevan.me.data.model.checkoutApi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payment implements Parcelable {

    @SerializedName("paymentMethodId")
    @Expose
    private Integer paymentMethodId;
    @SerializedName("name")

    @Expose

    private String name;

    public Payment(Parcel in) {
        // A zero marker byte means writeToParcel saw a null id and wrote no int, so the next read
        // is already the name.
        if (in.readByte() == 0) {
            paymentMethodId = null;
        } else {
            paymentMethodId = in.readInt();
        }
        name = in.readString();
        amount = in.readFloat();
    }

    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            return new Payment(in);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    public float getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public Integer getPaymentMethodId() {
        return paymentMethodId;
    }

    @SerializedName("amount")

    @Expose

    private float amount;

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentMethodId(Integer paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (paymentMethodId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(paymentMethodId);
        }
        dest.writeString(name);
        dest.writeFloat(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

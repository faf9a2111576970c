/*
 * Carries one payment entry (an amount, a method id and a name) that Gson parses and that is
 * passed between Android components as a Parcelable. writeToParcel writes a float, an int and a
 * string in that order, and the Parcel constructor reads them back in the same order, so the two
 * must change together.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payment implements Parcelable {

    @Expose
    @SerializedName("amount")
    private float amount;
    @Expose
    @SerializedName("paymentMethodId")
    private int paymentMethodId;
    @Expose
    @SerializedName("name")
    private String name;

    /**
     * With no no-arg constructor, Gson allocates instances without calling a constructor, so
     * missing JSON keys leave amount and paymentMethodId at 0 and name null.
     */
    public Payment(Parcel in) {
        amount = in.readFloat();
        paymentMethodId = in.readInt();
        name = in.readString();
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

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public int getPaymentMethodId() {
        return paymentMethodId;
    }

    public void setPaymentMethodId(int paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(amount);
        dest.writeInt(paymentMethodId);
        dest.writeString(name);
    }
}

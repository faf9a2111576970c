/*
 * Describes one service type's status read from JSON: a type string, enable and visible flags, and
 * a list of integer payment method codes, mapped by Gson through the upper-case keys. It is
 * Parcelable: writeToParcel stores type, enable, the list and visible in that order, and the
 * Parcel constructor reads them back the same way.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AdvanceOrderServiceStatus implements Parcelable {


    @SerializedName("type")
    private String type;

    @SerializedName("ENABLE")
    private boolean enable;

    @SerializedName("PAYMENT_METHODS")
    private List<Integer> paymentMethods;

    @SerializedName("VISIBLE")
    private boolean visible;

    public AdvanceOrderServiceStatus() {

    }

    public List<Integer> getPaymentMethods() {
        return paymentMethods;
    }

    public String getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setPaymentMethods(List<Integer> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeByte((byte) (this.enable ? 1 : 0));
        // writeList tags each Integer with its type so readList can rebuild it. A null list is
        // written as length -1.
        parcel.writeList(paymentMethods);
        parcel.writeByte((byte) (this.visible ? 1 : 0));
    }

    public static final Creator<AdvanceOrderServiceStatus> CREATOR = new Creator<AdvanceOrderServiceStatus>() {
        @Override
        public AdvanceOrderServiceStatus createFromParcel(Parcel in) {
            return new AdvanceOrderServiceStatus(in);
        }

        @Override
        public AdvanceOrderServiceStatus[] newArray(int size) {
            return new AdvanceOrderServiceStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public AdvanceOrderServiceStatus(Parcel in) {
        type = in.readString();
        enable = in.readByte() != 0;
        // readList fills an existing list instead of returning a new one, so an empty ArrayList
        // must be created first. A list that was written as null therefore comes back empty, not
        // null.
        paymentMethods = new ArrayList();
        // Integer's class loader is used to rebuild the list elements.
        in.readList(this.paymentMethods, Integer.class.getClassLoader());
        visible = in.readByte() != 0;
    }
}

/*
 * Root of the wallet payment answer. It nests PaymentMethodData, which in turn nests Info and
 * TokenizationData. Public fields and a no-arg constructor let code or Gson fill the tree. As a
 * Parcelable, the tree is written depth-first, each child through its own writeToParcel, and
 * rebuilt with each child's CREATOR.
 */
package com.sydevan.me.googlepayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The wallet payment answer sent with an order: the payment kind (type), the version and the payment method data.
 */
public class PaymentDataModel implements Parcelable {

    @SerializedName("type")
    public int type;
    @SerializedName("version")
    public int version;
    @SerializedName("paymentMethodData")
    public PaymentMethodData paymentMethodData;

    public PaymentDataModel() {
    }

    protected PaymentDataModel(Parcel in) {
        type = in.readInt();
        version = in.readInt();
        // Reads type and version before the nested data, the order writeToParcel uses; a null
        // paymentMethodData comes back null.
        paymentMethodData = in.readParcelable(PaymentMethodData.class.getClassLoader());
    }

    public static final Creator<PaymentDataModel> CREATOR = new Creator<PaymentDataModel>() {
        @Override
        public PaymentDataModel createFromParcel(Parcel in) {
            return new PaymentDataModel(in);
        }

        @Override
        public PaymentDataModel[] newArray(int size) {
            return new PaymentDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(version);
        dest.writeParcelable(paymentMethodData, flags);
    }
}

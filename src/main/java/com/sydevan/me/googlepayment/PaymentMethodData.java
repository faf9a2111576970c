/*
 * Middle of the wallet answer tree: a description string plus the nested Info and
 * TokenizationData, each parcelled as its own Parcelable. Public fields and the no-arg constructor
 * let the parent be built field by field.
 */
package com.sydevan.me.googlepayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The payment method of a wallet payment answer: its description, the card and the token.
 */
public class PaymentMethodData implements Parcelable {

    @SerializedName("description")
    public String description;
    @SerializedName("info")
    public Info info;
    @SerializedName("tokenizationData")
    public TokenizationData tokenizationData;

    public PaymentMethodData() {
    }

    /**
     * Reads description, info, then tokenizationData, as writeToParcel writes them. Each class
     * loader lets readParcelable find that child's CREATOR, and a child written as null reads back
     * as null.
     */
    protected PaymentMethodData(Parcel in) {
        description = in.readString();
        info = in.readParcelable(Info.class.getClassLoader());
        tokenizationData = in.readParcelable(TokenizationData.class.getClassLoader());
    }

    public static final Creator<PaymentMethodData> CREATOR = new Creator<PaymentMethodData>() {
        @Override
        public PaymentMethodData createFromParcel(Parcel in) {
            return new PaymentMethodData(in);
        }

        @Override
        public PaymentMethodData[] newArray(int size) {
            return new PaymentMethodData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeParcelable(info, flags);
        dest.writeParcelable(tokenizationData, flags);
    }
}

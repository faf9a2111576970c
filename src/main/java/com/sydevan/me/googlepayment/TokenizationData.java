/*
 * Leaf of the wallet answer tree: the token string and its tokenType, both public and settable,
 * with a no-arg constructor for building one in code. The token is kept and parcelled as the text
 * received; nothing here reads or checks it.
 */
package com.sydevan.me.googlepayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The payment token of a wallet payment answer and its kind.
 */
public class TokenizationData implements Parcelable {

    @SerializedName("tokenType")
    public String tokenType;
    @SerializedName("token")
    public String token;

    public TokenizationData() {
    }

    /**
     * tokenType is read before token, matching writeToParcel; swapping one side would hand the
     * type over as the token.
     */
    protected TokenizationData(Parcel in) {
        tokenType = in.readString();
        token = in.readString();
    }

    public static final Creator<TokenizationData> CREATOR = new Creator<TokenizationData>() {
        @Override
        public TokenizationData createFromParcel(Parcel in) {
            return new TokenizationData(in);
        }

        @Override
        public TokenizationData[] newArray(int size) {
            return new TokenizationData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tokenType);
        dest.writeString(token);
    }
}

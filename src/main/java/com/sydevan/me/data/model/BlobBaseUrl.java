/*
 * Keeps three base addresses and a token from the settings reply and passes them between screens
 * as a Parcelable. It has no setters, and its only constructor reads a Parcel.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Where the images, the home layouts and the menu files are fetched from, with the access token
 * appended to those addresses.
 */
public class BlobBaseUrl implements Parcelable {

    /**
     * Gson fills each field from the JSON key in its annotation, and a key missing from the reply
     * leaves the field null.
     */
    @SerializedName("productBaseUrl")
    private String productBaseUrl;
    @SerializedName("homeBaseUrl")
    private String homeBaseUrl;
    @SerializedName("jsonBaseUrl")
    private String jsonBaseUrl;
    @SerializedName("sasToken")
    private String sasToken;

    protected BlobBaseUrl(Parcel in) {
        productBaseUrl = in.readString();
        homeBaseUrl = in.readString();
        jsonBaseUrl = in.readString();
        sasToken = in.readString();
    }

    public static final Creator<BlobBaseUrl> CREATOR = new Creator<BlobBaseUrl>() {
        @Override
        public BlobBaseUrl createFromParcel(Parcel in) {
            return new BlobBaseUrl(in);
        }

        @Override
        public BlobBaseUrl[] newArray(int size) {
            return new BlobBaseUrl[size];
        }
    };

    public String getProductBaseUrl() {
        return productBaseUrl;
    }

    public String getHomeBaseUrl() {
        return homeBaseUrl;
    }

    public String getJsonBaseUrl() {
        return jsonBaseUrl;
    }

    public String getSasToken() {
        return sasToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the product, home and JSON base addresses, then the token, in the order the Parcel
     * constructor reads them; changing only one of the two orders swaps values between fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productBaseUrl);
        dest.writeString(homeBaseUrl);
        dest.writeString(jsonBaseUrl);
        dest.writeString(sasToken);
    }
}

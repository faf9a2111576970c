/*
 * An immutable set of web view load settings that can be passed as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in the same order: url, headers, payment flag,
 * success URL, failure URL. Changing one side without the other misreads every later field.
 */
package com.torlevex.webview.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * What a web view fragment loads: the URL with its request headers, and for a payment page the
 * URLs that mean success and failure.
 */
public class WebViewLoader implements Parcelable {
    public final String url;
    public final HashMap<String, String> headers;
    public final boolean isPayment;
    public final String successUrl;
    public final String failureUrl;

    public WebViewLoader(String url, HashMap<String, String> headers, boolean isPayment, String successUrl, String failureUrl) {
        this.url = url;
        this.headers = headers;
        this.isPayment = isPayment;
        this.successUrl = successUrl;
        this.failureUrl = failureUrl;
    }

    @SuppressWarnings("unchecked")
    protected WebViewLoader(Parcel in) {
        url = in.readString();
        // The map comes back as a plain Serializable, so it has to be cast back to a string map;
        // the cast is unchecked.
        headers = (HashMap<String, String>) in.readSerializable();
        // The payment flag travels as 1 or 0, since it is written as an int.
        isPayment = in.readInt() == 1;
        successUrl = in.readString();
        failureUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeSerializable(headers);
        dest.writeInt(isPayment ? 1 : 0);
        dest.writeString(successUrl);
        dest.writeString(failureUrl);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so there are no special contents to declare.
        return 0;
    }

    /**
     * The Parcelable contract requires this static field, named CREATOR, to rebuild instances.
     */
    public static final Creator<WebViewLoader> CREATOR = new Creator<WebViewLoader>() {
        @Override
        public WebViewLoader createFromParcel(Parcel in) {
            return new WebViewLoader(in);
        }

        @Override
        public WebViewLoader[] newArray(int size) {
            return new WebViewLoader[size];
        }
    };
}

/*
 * Result of placing an order, read by Gson: the order record, the next cart id and a redirection
 * URL. Only newCartId and noonpayRedirectionUrl cross a parcel, written and read in that order.
 * orderInfo is not written, even though OrderInfo is Parcelable, so an unparcelled OrderPlaced has
 * it null.
 */
package com.sydevan.me.data.model.checkoutApi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderPlaced implements Parcelable {

    @SerializedName("orderInfo")
    @Expose
    private OrderInfo orderInfo;
    @SerializedName("newCartId")
    @Expose
    private String newCartId;
    /**
     * Kept as received; nothing here checks or parses the URL.
     */
    @SerializedName("noonpayRedirectionUrl")
    @Expose
    private String noonpayRedirectionUrl;

    /**
     * Must stay in step with writeToParcel: newCartId first, then noonpayRedirectionUrl.
     */
    public OrderPlaced(Parcel in) {
        newCartId = in.readString();
        noonpayRedirectionUrl = in.readString();
    }

    public static final Creator<OrderPlaced> CREATOR = new Creator<OrderPlaced>() {
        @Override
        public OrderPlaced createFromParcel(Parcel in) {
            return new OrderPlaced(in);
        }

        @Override
        public OrderPlaced[] newArray(int size) {
            return new OrderPlaced[size];
        }
    };

    public String getNewCartId() {
        return newCartId;
    }

    public String getNoonpayRedirectionUrl() {
        return noonpayRedirectionUrl;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setNewCartId(String newCartId) {
        this.newCartId = newCartId;
    }

    public void setNoonpayRedirectionUrl(String noonpayRedirectionUrl) {
        this.noonpayRedirectionUrl = noonpayRedirectionUrl;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newCartId);
        dest.writeString(noonpayRedirectionUrl);
    }
}

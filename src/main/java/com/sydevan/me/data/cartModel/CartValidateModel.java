package com.sydevan.me.data.cartModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body for validating cart contents and an optional coupon and free item, also passed
 * between components as a Parcelable.
 */
public class CartValidateModel implements Parcelable {

    @SerializedName("cartId")
    @Expose
    public String cartId;

    @SerializedName("couponCode")
    @Expose
    public String couponCode;

    @SerializedName("selFreeItem")
    @Expose
    public FreeItems selFreeItem;

    /**
     * Each item stays a raw JsonObject, so its fields are sent unchanged rather than mapped to a
     * typed class.
     */
    @SerializedName("items")
    @Expose
    public List<JsonObject> items;

    @SerializedName("addressSubType")
    private String addressSubType;

    @SerializedName("version")
    private String version;

    @SerializedName("clusterId")
    private String clusterId;

    /**
     * Fields not set here, such as selFreeItem, stay null until a setter assigns them.
     */
    public CartValidateModel(String cartId, String couponCode, List<JsonObject> items,
                             boolean createNewOrder, String addressSubType, String version,
                             String clusterId) {
        this.cartId = cartId;
        this.couponCode = couponCode;
        this.items = items;
        this.addressSubType = addressSubType;
        this.version = version;
        this.clusterId = clusterId;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public List<JsonObject> getItems() {
        return items;
    }

    public void setItems(List<JsonObject> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FreeItems getSelFreeItem() {
        return selFreeItem;
    }

    public void setSelFreeItem(FreeItems selFreeItem) {
        this.selFreeItem = selFreeItem;
    }

    /**
     * Only cartId, couponCode, items and selFreeItem are written. The Parcel constructor reads
     * exactly these four, in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cartId);
        dest.writeString(this.couponCode);
        // writeList needs each element to be a type Parcel can write. A null list is written as a
        // null marker and reads back as null.
        dest.writeList(this.items);
        dest.writeParcelable(this.selFreeItem, flags);
    }

    public CartValidateModel(Parcel in) {
        this.cartId = in.readString();
        this.couponCode = in.readString();
        // items are written before selFreeItem, so they must be read in the same order
        this.items = in.readArrayList(JsonObject.class.getClassLoader());
        this.selFreeItem = in.readParcelable(FreeItems.class.getClassLoader());
    }

    public static final Creator<CartValidateModel> CREATOR = new Creator<CartValidateModel>() {
        @Override
        public CartValidateModel createFromParcel(Parcel source) {
            return new CartValidateModel(source);
        }

        @Override
        public CartValidateModel[] newArray(int size) {
            return new CartValidateModel[size];
        }
    };
}

/*
 * Request body for cart validation: cart id, coupon, the cart items as raw Gson JsonObjects, the
 * chosen free item, address subtype, version and cluster id. Gson serializes it by its
 * @SerializedName keys. It is also Parcelable: each item is turned into JSON text when parcelled
 * and parsed back when read.
 */
package com.sydevan.me.data.cartModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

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
     * Items stay as raw JsonObjects, so each item's shape passes through to JSON as it is, without
     * a typed model.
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
     * selFreeItem is not among the parameters and stays null until setSelFreeItem is called.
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
     * cartId, couponCode, items, selFreeItem, addressSubType, version and clusterId are written.
     * The Parcel constructor reads exactly these, in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cartId);
        dest.writeString(this.couponCode);
        // Each item is written as its JSON text, since Parcel cannot write a JsonObject. A null
        // list is written as a -1 count and reads back as null.
        if (this.items == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.items.size());
            for (JsonObject item : this.items) {
                dest.writeString(item == null ? null : item.toString());
            }
        }
        // writeParcelable requires FreeItems to be Parcelable; a null selFreeItem is written as a
        // null marker and reads back as null.
        dest.writeParcelable(this.selFreeItem, flags);
        dest.writeString(this.addressSubType);
        dest.writeString(this.version);
        dest.writeString(this.clusterId);
    }

    public CartValidateModel(Parcel in) {
        this.cartId = in.readString();
        this.couponCode = in.readString();
        // items are written before selFreeItem, so they must be read in the same order
        int itemCount = in.readInt();
        // A count of -1 leaves items null, while a count of 0 builds an empty list, so null and
        // empty stay distinct after the round trip. A count of 2 reads two strings and adds two
        // parsed entries.
        if (itemCount >= 0) {
            this.items = new ArrayList<>(itemCount);
            for (int i = 0; i < itemCount; i++) {
                String item = in.readString();
                // A null string restores a null entry. Otherwise the text written by toString is
                // parsed into a new JsonObject with the same content as the original, not the same
                // instance.
                this.items.add(item == null ? null : new JsonParser().parse(item).getAsJsonObject());
            }
        }
        this.selFreeItem = in.readParcelable(FreeItems.class.getClassLoader());
        this.addressSubType = in.readString();
        this.version = in.readString();
        this.clusterId = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances, so it must stay public, static and
     * named CREATOR.
     */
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

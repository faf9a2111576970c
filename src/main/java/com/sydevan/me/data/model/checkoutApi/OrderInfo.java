/*
 * Order record that Gson fills from order JSON and that Android passes between components as a
 * Parcelable. writeToParcel and the Parcel constructor walk the fields in one fixed sequence, so a
 * field added to one must be added at the same position in the other. Two OrderInfo objects count
 * as equal when their ids match ignoring case and their statuses are the same constant; hashCode
 * uses the same two values. getOrderId and setOrderId work on id, while the separate orderId field
 * only travels through the parcel.
 */
package com.sydevan.me.data.model.checkoutApi;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.order.PromotionData;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.core.common.support.internal.misc.AppPreferences;

public class OrderInfo implements Parcelable {

    /**
     * Fields without Expose, such as this one, are read by Gson only when it is not set to exclude
     * unexposed fields.
     */
    @SerializedName("typeWrtTimeline")
    private int typeWrtTimeline;
    /**
     * Items stay as raw JsonObject trees rather than a model class.
     */
    @Expose
    @SerializedName("items")
    private List<JsonObject> items = null;
    @Expose
    @SerializedName("createdAt")
    private long createdAt;
    @Expose
    @SerializedName("updatedAt")
    private long updatedAt;
    @Expose
    @SerializedName("payment")
    private Payment payment;
    @Expose
    @SerializedName("amount")
    private List<Amount> amount = null;
    @Expose
    @SerializedName("address")
    private Address address;
    @Expose
    @SerializedName("orderType")
    private String orderType;
    @Expose
    @SerializedName("store")
    private Store store;
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("cartId")
    private String cartId;
    /**
     * The only field not written to the parcel, so it is null on any unparcelled copy.
     */
    @SerializedName("freeItemIds")
    private ArrayList<Integer> freeItemIds;
    @Expose
    @SerializedName("cmsCartRef")
    private long cmsCartRef;
    @Expose
    @SerializedName("sdmOrderRef")
    private long sdmOrderRef;
    @Expose
    @SerializedName("cmsOrderRef")
    private long cmsOrderRef;
    @Expose
    @SerializedName("isActive")
    private int isActive;
    /**
     * A single Amount parcelled with writeParcelable, unlike the amount list, which uses
     * writeTypedList.
     */
    @Expose
    @SerializedName("vat")
    private Amount vat;
    /**
     * status is parcelled by its constant name; a null status stays null after unparcelling.
     */
    @Expose
    @SerializedName("status")
    private OrderStatus status;
    @SerializedName("foodInstr")
    private String foodInstr;
    @SerializedName("dlvryIntr")
    private String dlvryIntr;
    @SerializedName("storeInstr")
    private String storeInstr;
    @SerializedName("menuId")
    private int menuId;
    @SerializedName("menuTemplateId")
    private int menuTemplateId;
    /**
     * Has no SerializedName, so if Gson reads it at all it uses the key orderId. The getter and
     * setter named after it use id instead.
     */
    private String orderId;
    /**
     * Has no SerializedName; it is carried through the parcel and set through setViewType.
     */
    private int viewType;
    @SerializedName("reorderTotalAmount")
    private float reorderTotalAmount;
    /**
     * contactlessDlvry, isBspOrder, dlvryIntr and storeInstr have no accessors here; they are
     * filled by Gson and copied only through the parcel.
     */
    @SerializedName("contactlessDlvry")
    private int contactlessDlvry;
    @SerializedName("isBspOrder")
    private boolean isBspOrder;
    @SerializedName("promo")
    private PromotionData promotionData;
    @SerializedName("uOrderRef")
    private String uOrderRef;
    @SerializedName("advanceTime")
    private long advanceTime;

    /**
     * With this no-arg constructor present, Gson instantiates through it, so the null initializers
     * on items and amount run before the fields are filled.
     */
    public OrderInfo () {
    }

    public OrderInfo (Parcel in) {
        id = in.readString();
        cartId = in.readString();
        cmsCartRef = in.readLong();
        sdmOrderRef = in.readLong();
        cmsOrderRef = in.readLong();
        userId = in.readString();
        orderId = in.readString();
        // Pairs with writeTypedList, which writes each entry through Amount.writeToParcel.
        amount = in.createTypedArrayList(Amount.CREATOR);
        // readParcelable reads the class name that writeParcelable stored, so it needs a class
        // loader that can find that class.
        address = in.readParcelable(Address.class.getClassLoader());
        store = in.readParcelable(Store.class.getClassLoader());
        createdAt = in.readLong();
        updatedAt = in.readLong();
        payment = in.readParcelable(Payment.class.getClassLoader());
        orderType = in.readString();
        isActive = in.readInt();
        country = in.readString();
        vat = in.readParcelable(Amount.class.getClassLoader());
        viewType = in.readInt();
        foodInstr = in.readString();
        menuId = in.readInt();
        menuTemplateId = in.readInt();
        reorderTotalAmount = in.readFloat();
        contactlessDlvry = in.readInt();
        isBspOrder = in.readByte() != 0;
        dlvryIntr = in.readString();
        storeInstr = in.readString();
        promotionData = in.readParcelable(PromotionData.class.getClassLoader());
        // A fresh list is created first and readList fills it, so items is never null after
        // unparcelling.
        items = new ArrayList<>();
        in.readList(items, JsonObject.class.getClassLoader());
        uOrderRef = in.readString();
        advanceTime = in.readLong();
        typeWrtTimeline = in.readInt();
        String statusName = in.readString();
        // valueOf reverses name(), so the round trip does not depend on the order in which the
        // constants are declared.
        status = statusName == null ? null : OrderStatus.valueOf(statusName);
    }

    @Override
    public boolean equals (Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderInfo info = (OrderInfo) o;
        // True only when both ids match ignoring case and both statuses are the same constant, so
        // the same id with a different status is unequal. This object's id must not be null, while
        // a null id on the other side just yields false.
        return !(!this.getId().equalsIgnoreCase(info.getId()) ||
                this.getStatus() != info.getStatus());
    }

    /**
     * Rebuilds an OrderInfo through the Parcel constructor; newArray supplies the typed array
     * Android needs for parcelled arrays.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel (Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray (int size) {
            return new OrderInfo[size];
        }
    };

    public Address getAddress () {
        return address;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Long getAdvanceTime () {
        return advanceTime;
    }

    public List<Amount> getAmount () {
        return amount;
    }

    public String getCartId () {
        return cartId;
    }

    public long getCmsCartRef () {
        return cmsCartRef;
    }

    public long getCmsOrderRef () {
        return cmsOrderRef;
    }

    public String getCountry () {
        return country;
    }

    public long getCreatedAt () {
        return createdAt;
    }

    public String getFoodInstr () {
        return foodInstr;
    }

    public ArrayList<Integer> getFreeItemIds () {
        return freeItemIds;
    }

    public String getId () {
        return id;
    }

    public int getIsActive () {
        return isActive;
    }

    public List<JsonObject> getItems () {
        return items;
    }

    public int getMenuId () {
        return menuId;
    }

    public int getMenuTemplateId () {
        return menuTemplateId;
    }

    /**
     * Returns id, not the orderId field.
     */
    public String getOrderId () {
        return id;
    }

    public String getOrderType () {
        return orderType;
    }

    public Payment getPayment () {
        return payment;
    }

    public PromotionData getPromotionData () {
        return promotionData;
    }

    public float getReorderTotalAmount () {
        return reorderTotalAmount;
    }

    public long getSdmOrderRef () {
        return sdmOrderRef;
    }

    public OrderStatus getStatus () {
        return status;
    }

    public Store getStore () {
        return store;
    }

    public int getTypeWrtTimeline () {
        return typeWrtTimeline;
    }

    public long getUpdatedAt () {
        return updatedAt;
    }

    public String getUserId () {
        return userId;
    }

    public Amount getVat () {
        return vat;
    }

    public int getViewType () {
        return viewType;
    }

    public String getuOrderRef () {
        return uOrderRef;
    }

    @Override
    public int hashCode () {
        // Hashes the same id and status that equals compares.
        return Objects.hash(getId(), getStatus());
    }

    public void setAddress (Address address) {
        this.address = address;
    }

    public void setAdvanceTime (long advanceTime) {
        this.advanceTime = advanceTime;
    }

    public void setAmount (List<Amount> amount) {
        this.amount = amount;
    }

    public void setCartId (String cartId) {
        this.cartId = cartId;
    }

    public void setCmsCartRef (long cmsCartRef) {
        this.cmsCartRef = cmsCartRef;
    }

    public void setCmsOrderRef (long cmsOrderRef) {
        this.cmsOrderRef = cmsOrderRef;
    }

    public void setCountry (String country) {
        this.country = country;
    }

    public void setCreatedAt (long createdAt) {
        this.createdAt = createdAt;
    }

    public void setFoodInstr (String foodInstr) {
        this.foodInstr = foodInstr;
    }

    public void setFreeItemIds (ArrayList<Integer> freeItemIds) {
        this.freeItemIds = freeItemIds;
    }

    public void setId (String id) {
        this.id = id;
    }

    public void setIsActive (int isActive) {
        this.isActive = isActive;
    }

    public void setItems (List<JsonObject> items) {
        this.items = items;
    }

    public void setMenuId (int menuId) {
        this.menuId = menuId;
    }

    public void setMenuTemplateId (int menuTemplateId) {
        this.menuTemplateId = menuTemplateId;
    }

    /**
     * Writes id, so setOrderId and setId have the same effect.
     */
    public void setOrderId (String id) {
        setId(id);
    }

    public void setOrderType (String orderType) {
        this.orderType = orderType;
    }

    public void setPayment (Payment payment) {
        this.payment = payment;
    }

    public void setPromotionData (PromotionData promotionData) {
        this.promotionData = promotionData;
    }

    public void setReorderTotalAmount (float reorderTotalAmount) {
        this.reorderTotalAmount = reorderTotalAmount;
    }

    /**
     * Takes an int and widens it into the long field, so values beyond the int range cannot be set
     * through this method.
     */
    public void setSdmOrderRef (int sdmOrderRef) {
        this.sdmOrderRef = sdmOrderRef;
    }

    public void setStatus (OrderStatus status) {
        this.status = status;
    }

    public void setStore (Store store) {
        this.store = store;
    }

    public void setTypeWrtTimeline (int typeWrtTimeline) {
        this.typeWrtTimeline = typeWrtTimeline;
    }

    public void setUpdatedAt (long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId (String userId) {
        this.userId = userId;
    }

    public void setVat (Amount vat) {
        this.vat = vat;
    }

    public void setViewType (int viewType) {
        this.viewType = viewType;
    }

    public void setuOrderRef (String uOrderRef) {
        this.uOrderRef = uOrderRef;
    }

    @Override
    public int describeContents () {
        return 0;
    }

    /**
     * The Parcel constructor must read these values in this same order and with matching types;
     * for example, writeLong for cmsCartRef pairs with readLong.
     */
    @Override
    public void writeToParcel (Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(cartId);
        dest.writeLong(cmsCartRef);
        dest.writeLong(sdmOrderRef);
        dest.writeLong(cmsOrderRef);
        dest.writeString(userId);
        dest.writeString(orderId);
        dest.writeTypedList(amount);
        dest.writeParcelable(address, flags);
        dest.writeParcelable(store, flags);
        dest.writeLong(createdAt);
        dest.writeLong(updatedAt);
        dest.writeParcelable(payment, flags);
        dest.writeString(orderType);
        dest.writeInt(isActive);
        dest.writeString(country);
        dest.writeParcelable(vat, flags);
        dest.writeInt(viewType);
        dest.writeString(foodInstr);
        dest.writeInt(menuId);
        dest.writeInt(menuTemplateId);
        dest.writeFloat(reorderTotalAmount);
        dest.writeInt(contactlessDlvry);
        // The boolean is stored as one byte, 1 or 0, and read back as byte != 0.
        dest.writeByte((byte) (isBspOrder ? 1 : 0));
        dest.writeString(dlvryIntr);
        dest.writeString(storeInstr);
        dest.writeParcelable(promotionData, flags);
        // writeList writes each element as a generic Parcel value, read back with readList into
        // the list the constructor creates.
        dest.writeList(items);
        dest.writeString(uOrderRef);
        dest.writeLong(advanceTime);
        dest.writeInt(typeWrtTimeline);
        dest.writeString(status == null ? null : status.name());
    }

    /**
     * Each constant's JSON spelling, from SerializedName, and its stored st value both equal the
     * constant name.
     */
    public enum OrderStatus {

        @SerializedName("PENDING") PENDING("PENDING"),
        @SerializedName("CONFIRMED") CONFIRMED("CONFIRMED"),
        @SerializedName("BEING_PREPARED") BEING_PREPARED("BEING_PREPARED"),
        @SerializedName("READY") READY("READY"),
        @SerializedName("ON_THE_WAY") ON_THE_WAY("ON_THE_WAY"),
        @SerializedName("CANCELED") CANCELED("CANCELED"),
        @SerializedName("FAILURE") FAILURE("FAILURE"),
        @SerializedName("DELIVERED") DELIVERED("DELIVERED"),
        @SerializedName("CLOSED") CLOSED("CLOSED");

        /**
         * Raw status key used to look up the display label.
         */
        private String st;

        OrderStatus (String st) {
            this.st = st;
        }

        // Display label from the server-provided status map, falling back to the raw status
        public String getSt () {
            // For example, with a map entry from READY to "Ready for pickup", getSt returns "READY
            // FOR PICKUP". With no constants, no map or no entry, it returns "READY".
            if (AppPreferences.getInstance().getConstants() != null) {
                HashMap<String, String> orderStatusHashmap = AppPreferences.getInstance().getConstants().getOrderStatusHashmap();
                if (orderStatusHashmap != null) {
                    String val = orderStatusHashmap.get(st);
                    if (val == null)
                        return st;
                    // Only mapped labels are upper-cased; the raw st fallback is returned as
                    // stored.
                    return val.toUpperCase();
                }
            }
            return st;
        }
    }
}

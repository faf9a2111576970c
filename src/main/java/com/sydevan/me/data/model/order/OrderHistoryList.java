/*
 * Holds one past order as Gson decodes it from JSON keys such as "qty", "amount" and "_id", and
 * moves it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle fields in the same order, because Parcel values carry no names. The nested
 * OrderStatus enum maps the server's status strings and can swap them for display text taken from
 * the AppPreferences constants. equals and hashCode look only at the scalar fields and the status,
 * so two entries that differ only in assets, address, items or menu ids compare equal.
 */
package com.sydevan.me.data.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.PreviousOrderItem;
import com.sydevan.me.data.model.menu.Asset;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.core.common.support.internal.misc.AppPreferences;

/**
 * Order-history entry built by Gson from the server response and passed between screens as a
 * Parcelable. The Parcel form carries only some fields: status, typeWrtTimeline's
 * siblings menu data and address are written, but productIds is not, so it comes back
 * null after a parcel round trip.
 */
public class OrderHistoryList implements Cloneable, Parcelable {
    @SerializedName("qty")
    private int quantity;
    @SerializedName(value = "amount")
    private float productPrice;
    @SerializedName("uOrderRef")
    private String uOrderRef;
    @SerializedName("typeWrtTimeline")
    private int typeWrtTimeline;
    @Expose
    @SerializedName("status")
    private OrderStatus status;
    @Expose
    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("name")
    private String name;
    @SerializedName("itemIds")
    private List<Integer> productIds;
    @SerializedName("itemIdAndTypeIds")
    private List<PreviousOrderItem> previousOrderItem;
    private int viewType;
    @Expose
    @SerializedName("assets")
    private List<Asset> assets = null;
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("address")
    private com.sydevan.me.data.db.entity.Address address;
    @SerializedName("menuId")
    private int menuId;
    @SerializedName("menuTemplateId")
    private int menuTemplateId;
    @SerializedName("advanceTime")
    private long advanceTime;


    /**
     * With this constructor every field starts at its Java default, and assets stays null, until
     * Gson or the setters fill it.
     */
    public OrderHistoryList() {

    }

    public enum OrderStatus {
        @SerializedName("PENDING")
        PENDING("PENDING"),
        @SerializedName("CONFIRMED")
        CONFIRMED("CONFIRMED"),
        @SerializedName("BEING_PREPARED")
        BEING_PREPARED("BEING_PREPARED"),
        @SerializedName("READY")
        READY("READY"),
        @SerializedName("ON_THE_WAY")
        ON_THE_WAY("ON_THE_WAY"),
        @SerializedName("CANCELED")
        CANCELED("CANCELED"),
        @SerializedName("FAILURE")
        FAILURE("FAILURE"),
        @SerializedName("DELIVERED")
        DELIVERED("DELIVERED"),
        @SerializedName("CLOSED")
        CLOSED("CLOSED"),
        ;

        private String st;

        OrderStatus(String st) {
            this.st = st;
        }

        /**
         * Returns display text for the status. If the constants and their order-status map are
         * both present and the map has an entry for the raw code, that entry is upper-cased. For
         * example, an entry "READY" -> "Ready soon" gives "READY SOON". If any of these is
         * missing, the raw code such as "READY" is returned unchanged.
         */
        public String getSt() {
            if (AppPreferences.getInstance().getConstants() != null) {
                HashMap<String, String> orderStatusHashmap = AppPreferences.getInstance().getConstants().getOrderStatusHashmap();
                if (orderStatusHashmap != null) {
                    String s = orderStatusHashmap.get(st);
                    return s == null ? st : s.toUpperCase();
                }
            }
            return st;
        }
    }

    public Address getAddress() {
        return address;
    }

    /**
     * Boxes the primitive field, so the result is never null. An unset value comes back as 0.
     */
    public Long getAdvanceTime() {
        return advanceTime;
    }

    public List<Asset> getAssets() {
        return assets;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    /**
     * Only the first asset is considered. The result is never null, because a null or empty list
     * or a null src on asset 0 all give "".
     */
    public String getImage() {

        if (assets != null && assets.size() > 0 && assets.get(0).getSrc() != null)
            return assets.get(0).getSrc();
        return "";
    }

    public int getMenuId() {
        return menuId;
    }

    public int getMenuTemplateId() {
        return menuTemplateId;
    }

    public String getName() {
        return name;
    }

    public List<PreviousOrderItem> getPreviousOrderItem() {
        return previousOrderItem;
    }

    public List<Integer> getProductIds() {
        return productIds;
    }

    public float getProductPrice() {
        return productPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public int getTypeWrtTimeline() {
        return typeWrtTimeline;
    }

    public int getViewType() {
        return viewType;
    }

    public String getuOrderRef() {
        return uOrderRef;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setAdvanceTime(long advanceTime) {
        this.advanceTime = advanceTime;
    }

    public void setAssets(List<Asset> assets) {
        this.assets = assets;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public void setMenuTemplateId(int menuTemplateId) {
        this.menuTemplateId = menuTemplateId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreviousOrderItem(List<PreviousOrderItem> previousOrderItem) {
        this.previousOrderItem = previousOrderItem;
    }

    public void setProductIds(List<Integer> productIds) {
        this.productIds = productIds;
    }

    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    public void setTypeWrtTimeline(int typeWrtTimeline) {
        this.typeWrtTimeline = typeWrtTimeline;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setuOrderRef(String uOrderRef) {
        this.uOrderRef = uOrderRef;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.quantity);
        dest.writeFloat(this.productPrice);
        dest.writeString(this.uOrderRef);
        dest.writeInt(this.typeWrtTimeline);
        // Stores the status as its ordinal, with -1 for null. The reader indexes
        // OrderStatus.values(), so the constant order must be the same on the writing and reading
        // side.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeLong(this.createdAt);
        dest.writeString(this.name);
        dest.writeInt(this.viewType);
        // A null list is written as a length of -1, which createTypedArrayList turns back into
        // null. A non-null list is rebuilt with the element type's CREATOR.
        dest.writeTypedList(this.assets);
        dest.writeTypedList(this.previousOrderItem);
        // Writes the Address class name before its contents. The reader resolves that name with
        // Address's class loader, and a null address reads back as null.
        dest.writeParcelable(this.address, flags);
        dest.writeInt(this.menuId);
        dest.writeInt(this.menuTemplateId);
        dest.writeLong(this.advanceTime);
    }

    /**
     * Reads in the same order writeToParcel writes. productIds is not read and stays
     * null.
     */
    public OrderHistoryList(Parcel in) {
        this.id = in.readString();
        this.quantity = in.readInt();
        this.productPrice = in.readFloat();
        this.uOrderRef = in.readString();
        this.typeWrtTimeline = in.readInt();
        int tmpStatus = in.readInt();
        // -1 restores a null status. Any other value is used as an index into the nine constants,
        // so a value outside 0..8 would throw ArrayIndexOutOfBoundsException.
        this.status = tmpStatus == -1 ? null : OrderStatus.values()[tmpStatus];
        this.createdAt = in.readLong();
        this.name = in.readString();
        this.viewType = in.readInt();
        this.assets = in.createTypedArrayList(Asset.CREATOR);
        this.previousOrderItem = in.createTypedArrayList(PreviousOrderItem.CREATOR);
        this.address = in.readParcelable(com.sydevan.me.data.db.entity.Address.class.getClassLoader());
        this.menuId = in.readInt();
        this.menuTemplateId = in.readInt();
        this.advanceTime = in.readLong();
    }

    /**
     * Android calls this to rebuild instances and arrays from a Parcel, and it goes through the
     * Parcel constructor above.
     */
    public static final Creator<OrderHistoryList> CREATOR = new Creator<OrderHistoryList>() {
        @Override
        public OrderHistoryList createFromParcel(Parcel source) {
            return new OrderHistoryList(source);
        }

        @Override
        public OrderHistoryList[] newArray(int size) {
            return new OrderHistoryList[size];
        }
    };

    /**
     * Object.clone makes a shallow copy, so the clone shares the same assets, previousOrderItem,
     * productIds lists and the same Address object.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        OrderHistoryList that = (OrderHistoryList) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // how Objects.hash hashes the boxed Float.
        return quantity == that.quantity &&
                Float.compare(that.productPrice, productPrice) == 0 &&
                typeWrtTimeline == that.typeWrtTimeline &&
                createdAt == that.createdAt &&
                viewType == that.viewType &&
                Objects.equals(id, that.id) &&
                Objects.equals(uOrderRef, that.uOrderRef) &&
                status == that.status &&
                Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields equals compares; a field added to one method has to be added to
        // the other.
        return Objects.hash(id, quantity, productPrice, uOrderRef, typeWrtTimeline, status, createdAt, name, viewType);
    }
}

/*
 * Holds eight values for a deep link: five strings mapped from JSON (type, countryId, storeId,
 * autoApplyCoupon, extraDetails) and three plain fields, a store flag plus sub-menu and product
 * ids. It moves them between Android components as a Parcelable. The Parcel constructor reads the
 * eight fields in exactly the order writeToParcel writes them, with the boolean packed into one
 * byte.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeepLinkPickupData implements Parcelable {
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("countryId")
    @Expose
    public String countryId;
    @SerializedName("storeId")
    @Expose
    public String storeId;
    @SerializedName("autoApplyCoupon")
    @Expose
    public String autoApplyCoupon;
    @SerializedName("extraDetails")
    @Expose
    public String extraDetails;
    /**
     * Starts as true; the eight-argument and Parcel constructors overwrite it, while the private
     * no-argument constructor leaves it true.
     */
    public boolean isStoreId = true;
    public String subMenuId;
    public String productId;

    /**
     * Private, so outside code must use the eight-argument or Parcel constructor; reflection-based
     * parsers such as Gson can still call it, which keeps the isStoreId default of true.
     */
    private DeepLinkPickupData() {
    }

    public DeepLinkPickupData(String type, String countryId, String storeId, String autoApplyCoupon,
                              String extraDetails, boolean isStoreId, String subMenuId, String productId) {
        this.type = type;
        this.countryId = countryId;
        this.storeId = storeId;
        this.autoApplyCoupon = autoApplyCoupon;
        this.extraDetails = extraDetails;
        this.isStoreId = isStoreId;
        this.subMenuId = subMenuId;
        this.productId = productId;
    }

    public DeepLinkPickupData(Parcel in) {
        type = in.readString();
        countryId = in.readString();
        storeId = in.readString();
        autoApplyCoupon = in.readString();
        extraDetails = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes 1 for true and 0 for false.
        isStoreId = in.readByte()!=0;
        subMenuId = in.readString();
        productId = in.readString();
    }

    public static final Creator<DeepLinkPickupData> CREATOR = new Creator<DeepLinkPickupData>() {
        @Override
        public DeepLinkPickupData createFromParcel(Parcel in) {
            return new DeepLinkPickupData(in);
        }

        @Override
        public DeepLinkPickupData[] newArray(int size) {
            return new DeepLinkPickupData[size];
        }
    };

    public String getAutoApplyCoupon() {
        return autoApplyCoupon;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getExtraDetails() {
        return extraDetails;
    }

    public String getProductId() {
        return productId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getSubMenuId() {
        return subMenuId;
    }

    public String getType() {
        return type;
    }

    public boolean isStoreId() {
        return isStoreId;
    }

    public void setAutoApplyCoupon(String autoApplyCoupon) {
        this.autoApplyCoupon = autoApplyCoupon;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setExtraDetails(String extraDetails) {
        this.extraDetails = extraDetails;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Overload taking a boolean: it sets the isStoreId flag, not the storeId string, so
     * setStoreId("12") and setStoreId(false) change different fields.
     */
    public void setStoreId(boolean storeId) {
        isStoreId = storeId;
    }

    public void setSubMenuId(String subMenuId) {
        this.subMenuId = subMenuId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor; a new field must go at the same
        // position in both, or every later value is read into the wrong field.
        dest.writeString(type);
        dest.writeString(countryId);
        dest.writeString(storeId);
        dest.writeString(autoApplyCoupon);
        dest.writeString(extraDetails);
        dest.writeByte((byte) (isStoreId?1:0));
        dest.writeString(subMenuId);
        dest.writeString(productId);
    }
}

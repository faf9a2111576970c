/*
 * Holds one cart line (product, menu ids, price, quantity, customization text and coupon result)
 * that can pass between Android components as a Parcel, be copied by clone and be compared by
 * value. The Parcel constructor and readFromParcel read fields in the same order that
 * writeToParcel writes them, so all three have to change together. setPrimaryId builds the
 * composite key from menuId, menuTempId, productId, parentId and country. The setters never update
 * that key, so it must be rebuilt after any of those fields change.
 */
package com.sydevan.me.data.db.pizzahut.pizzahutEntity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import app.core.common.support.internal.misc.CartListItem;

public class CartTable implements CartListItem, Cloneable, Parcelable {

    private boolean notAvailable;
    private int id;
    private String name;
    private String image;
    private float sellingPrice;
    private boolean isCustomization;

    /**
     * Composite key, either set directly or built by setPrimaryId; it is parcelled and compared in
     * equals like the other fields.
     */
    private String menuIdTempIdProductIdCountry;
    private String language;
    private int menuId;
    private int menuTempId;
    private int productId;
    private int quantity;
    private int catId;
    private String customization;
    private String productTypeId;
    private String country;

    /**
     * The annotations map this field to the JSON key "parentId" for Gson; it is also one part of
     * the key built by setPrimaryId.
     */
    @Expose
    @SerializedName("parentId")
    private int parentId;

    private boolean isDefaultProduct;

    private String customizationData;
    /**
     * Starts as an empty string, but reading from a Parcel replaces it and gives null if null was
     * written.
     */
    private String tempCustomizationData = "";

    private int couponAppliedStatus;
    private String couponErrMsg;
    private boolean isEditProduct;


    public CartTable() {
    }

    /**
     * Parcel data has no field names, so any mismatch in order or type shifts every later value.
     * Booleans travel as one byte, and any non-zero byte means true.
     */
    public CartTable(Parcel in) {
        notAvailable = in.readByte() != 0;
        id = in.readInt();
        name = in.readString();
        image = in.readString();
        sellingPrice = in.readFloat();
        isCustomization = in.readByte() != 0;
        language = in.readString();
        menuId = in.readInt();
        menuTempId = in.readInt();
        productId = in.readInt();
        quantity = in.readInt();
        catId = in.readInt();
        customization = in.readString();
        productTypeId = in.readString();
        country = in.readString();
        parentId = in.readInt();
        menuIdTempIdProductIdCountry = in.readString();
        customizationData = in.readString();
        isDefaultProduct = in.readByte() != 0;
        couponAppliedStatus = in.readInt();
        couponErrMsg = in.readString();
        tempCustomizationData = in.readString();
        isEditProduct = (in.readByte() != 0);
    }

    /**
     * Android uses this Parcelable creator to rebuild single instances and typed arrays from a
     * Parcel.
     */
    public static final Creator<CartTable> CREATOR = new Creator<CartTable>() {
        @Override
        public CartTable createFromParcel(Parcel in) {
            return new CartTable(in);
        }

        @Override
        public CartTable[] newArray(int size) {
            return new CartTable[size];
        }
    };

    @Override
    public int getItemViewType() {
        return 0;
    }


    public int getCouponAppliedStatus() {
        return couponAppliedStatus;
    }

    public void setCouponAppliedStatus(int couponAppliedStatus) {
        this.couponAppliedStatus = couponAppliedStatus;
    }

    public boolean isDefaultProduct() {
        return isDefaultProduct;
    }

    public void setDefaultProduct(boolean defaultProduct) {
        isDefaultProduct = defaultProduct;
    }

    public String getCustomizationData() {
        return customizationData;
    }

    public void setCustomizationData(String customizationData) {
        this.customizationData = customizationData;
    }



    public int getCatId() {
        return catId;
    }

    public String getCountry() {
        return country;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLanguage() {
        return language;
    }

    public int getMenuId() {
        return menuId;
    }

    public int getMenuTempId() {
        return menuTempId;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getProductId() {
        return productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public float getSellingPrice() {
        return sellingPrice;
    }

    /**
     * 0 means the parcelled data contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCouponErrMsg() {
        return couponErrMsg;
    }

    public void setCouponErrMsg(String couponErrMsg) {
        this.couponErrMsg = couponErrMsg;
    }


    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (notAvailable ? 1 : 0));
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeFloat(sellingPrice);
        dest.writeByte((byte) (isCustomization ? 1 : 0));
        dest.writeString(language);
        dest.writeInt(menuId);
        dest.writeInt(menuTempId);
        dest.writeInt(productId);
        dest.writeInt(quantity);
        dest.writeInt(catId);
        dest.writeString(customization);
        dest.writeString(productTypeId);
        dest.writeString(country);
        dest.writeInt(parentId);
        dest.writeString(menuIdTempIdProductIdCountry);
        dest.writeString(customizationData);
        dest.writeByte((byte) (isDefaultProduct ? 1 : 0));
        dest.writeInt(couponAppliedStatus);
        dest.writeString(couponErrMsg);
        dest.writeString(tempCustomizationData);
        dest.writeByte((byte) (isEditProduct ? 1 : 0));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CartTable cartTable = (CartTable) o;
        return notAvailable == cartTable.notAvailable && id == cartTable.id && Float.compare(cartTable.sellingPrice, sellingPrice) == 0 && isCustomization == cartTable.isCustomization && menuId == cartTable.menuId && menuTempId == cartTable.menuTempId && productId == cartTable.productId && quantity == cartTable.quantity && catId == cartTable.catId && parentId == cartTable.parentId && Objects.equals(name, cartTable.name) && Objects.equals(image, cartTable.image) && Objects.equals(language, cartTable.language) && Objects.equals(customization, cartTable.customization) && Objects.equals(productTypeId, cartTable.productTypeId) && Objects.equals(country, cartTable.country) && Objects.equals(menuIdTempIdProductIdCountry, cartTable.menuIdTempIdProductIdCountry) && Objects.equals(customizationData, cartTable.customizationData) && Objects.equals(tempCustomizationData, cartTable.tempCustomizationData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(notAvailable, id, name, image, sellingPrice, isCustomization, language, menuId, menuTempId, productId, quantity, catId, customization, productTypeId, country, parentId, menuIdTempIdProductIdCountry, customizationData);
    }

    public boolean isCustomization() {
        return isCustomization;
    }

    /**
     * The boolean overload sets the isCustomization flag, and the String overload below sets the
     * customization text.
     */
    public void setCustomization(boolean customization) {
        isCustomization = customization;
    }

    public String getCustomization() {
        return customization;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public void setMenuTempId(int menuTempId) {
        this.menuTempId = menuTempId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public void setCustomization(String customization) {
        this.customization = customization;
    }

    public String getMenuIdTempIdProductIdCountry() {
        return menuIdTempIdProductIdCountry;
    }

    public void setMenuIdTempIdProductIdCountry(String menuIdTempIdProductIdCountry) {
        this.menuIdTempIdProductIdCountry = menuIdTempIdProductIdCountry;
    }


    /**
     * Joins the five parts with '#'. For example, menuId 3, menuTempId 7, productId 42, parentId 0
     * and country "KW" give "3#7#42#0#KW", and a null country is written as the text "null".
     */
    public void setPrimaryId() {
        this.menuIdTempIdProductIdCountry = menuId + "#" + menuTempId + "#" + productId + "#" + parentId + "#" + country;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSellingPrice(float sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getProductTypeId() {
        return productTypeId;
    }

    public String getTempCustomizationData() {
        return tempCustomizationData;
    }

    public void setTempCustomizationData(String tempCustomizationData) {
        this.tempCustomizationData = tempCustomizationData;
    }

    public boolean isEditProduct() {
        return isEditProduct;
    }

    public boolean isNotAvailable() {
        return notAvailable;
    }

    public void setNotAvailable(boolean notAvailable) {
        this.notAvailable = notAvailable;
    }

    public void setEditProduct(boolean editProduct) {
        isEditProduct = editProduct;
    }

    /**
     * Refills this existing instance in the same order as the Parcel constructor. The Parcel must
     * be positioned at the start of data written by writeToParcel.
     */
    public void readFromParcel(Parcel dest){
        notAvailable = dest.readByte() != 0;
        id = dest.readInt();
        name = dest.readString();
        image = dest.readString();
        sellingPrice = dest.readFloat();
        isCustomization = dest.readByte() != 0;
        language = dest.readString();
        menuId = dest.readInt();
        menuTempId = dest.readInt();
        productId = dest.readInt();
        quantity = dest.readInt();
        catId = dest.readInt();
        customization = dest.readString();
        productTypeId = dest.readString();
        country = dest.readString();
        parentId = dest.readInt();
        menuIdTempIdProductIdCountry = dest.readString();
        customizationData = dest.readString();
        isDefaultProduct = dest.readByte() != 0;
        couponAppliedStatus = dest.readInt();
        couponErrMsg = dest.readString();
        tempCustomizationData = dest.readString();
        isEditProduct = (dest.readByte() != 0);
    }

}

/*
 * Holds one product's customization along with its menu ids, category, price, language and
 * country. It is keyed by the same '#'-joined string that CartTable and ProductTable build.
 * setPrimaryId fills that key from menuId, menuTempId, productId, parentId and country. equals and
 * hashCode cover the product and customization fields and leave out updatedAt and
 * customizationDataCart. Gson annotations give the JSON keys for parentId and updatedAt.
 */
package com.sydevan.me.data.db.pizzahut.pizzahutEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Entity for table [CustomizationTable]
 */
public class CustomizationTable {

    private int catId;
    private String country;
    private String customization;
    private String language;
    private int menuId;
    private int menuTempId;
    private int productId;
    private String productTypeId;
    private float sellingPrice;

    @Expose
    @SerializedName("parentId")
    private int parentId;

    private String menuIdTempIdProductIdCountry;

    /**
     * Kept as the raw String and left out of equals and hashCode, so two records that differ only
     * here are equal.
     */
    @Expose
    @SerializedName("updatedAt")
    private String updatedAt;

    private String customizationData;


    /**
     * Separate from customizationData and, like updatedAt, not part of equals or hashCode.
     */
    private String customizationDataCart;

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

    public String getLanguage() {
        return language;
    }

    public int getMenuId() {
        return menuId;
    }

    public int getMenuTempId() {
        return menuTempId;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public float getSellingPrice() {
        return sellingPrice;
    }

    public String getCustomization() {
        return customization;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CustomizationTable that = (CustomizationTable) o;
        return menuId == that.menuId && menuTempId == that.menuTempId && productId == that.productId && catId == that.catId && Float.compare(that.sellingPrice, sellingPrice) == 0 && parentId == that.parentId && Objects.equals(productTypeId, that.productTypeId) && Objects.equals(customization, that.customization) && menuIdTempIdProductIdCountry.equals(that.menuIdTempIdProductIdCountry) && Objects.equals(country, that.country) && Objects.equals(language, that.language) && Objects.equals(customizationData, that.customizationData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(menuId, menuTempId, productId, catId, productTypeId, sellingPrice, customization, menuIdTempIdProductIdCountry, country, language, customizationData, parentId);
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCustomization(String customization) {
        this.customization = customization;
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

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public void setSellingPrice(float sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setMenuIdTempIdProductIdCountry(String menuIdTempIdProductIdCountry) {
        this.menuIdTempIdProductIdCountry = menuIdTempIdProductIdCountry;
    }

    public String getMenuIdTempIdProductIdCountry() {
        return menuIdTempIdProductIdCountry;
    }

    /**
     * Uses the same layout as CartTable and ProductTable, for example "3#7#42#0#KW". A cart line
     * and its customization only get matching keys if all three classes keep this order and
     * separator.
     */
    public void setPrimaryId() {
        this.menuIdTempIdProductIdCountry = menuId + "#" + menuTempId + "#" + productId + "#" + parentId + "#" + country;
    }

    public String getCustomizationDataCart() {
        return customizationDataCart;
    }

    public void setCustomizationDataCart(String customizationDataCart) {
        this.customizationDataCart = customizationDataCart;
    }
}

/*
 * Holds one product row: its menu ids, category, locale, quantity, customization flag, and
 * favourite and previously ordered flags. A composite key built by setPrimaryId identifies it. It
 * is a plain holder with no equals or hashCode, so instances compare by reference.
 */
package com.sydevan.me.data.db.pizzahut.pizzahutEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Entity for table [ProductTable]
 */
public class ProductTable {

    private int catId;

    private String country;

    private String language;

    private boolean isCustomization;

    private boolean favorite;
    private boolean previousOrdered;

    /**
     * The ids and quantity start at 0, so calling setPrimaryId on a fresh instance gives
     * "0#0#0#0#null" until the fields and country are set.
     */
    private int menuId = 0;

    private int menuTempId = 0;

    private int productId = 0;

    private String menuIdTempIdProductIdCountry;

    private int quantity = 0;
    /**
     * The annotations map this field to the JSON key "parentId"; it is also one part of the
     * composite key.
     */
    @Expose
    @SerializedName("parentId")
    private int parentId;

    public ProductTable() {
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

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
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

    public int getQuantity() {
        return quantity;
    }

    public boolean isCustomization() {
        return isCustomization;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public boolean isPreviousOrdered() { return previousOrdered;}

    public void setPreviousOrdered(boolean previousOrdered) {this.previousOrdered = previousOrdered;}

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCustomization(boolean customization) {
        isCustomization = customization;
    }

    public boolean isFavorite() {
        return favorite;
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

    public void setMenuIdTempIdProductIdCountry(String menuIdTempIdProductIdCountry) {
        this.menuIdTempIdProductIdCountry = menuIdTempIdProductIdCountry;
    }

    public String getMenuIdTempIdProductIdCountry() {
        return menuIdTempIdProductIdCountry;
    }

    /**
     * Uses the same "menuId#menuTempId#productId#parentId#country" layout as CartTable, so rows
     * built from the same values share a key. The key is not rebuilt when those fields change
     * later.
     */
    public void setPrimaryId() {
        this.menuIdTempIdProductIdCountry = menuId + "#" + menuTempId + "#" + productId + "#" + parentId + "#" + country;
    }
}

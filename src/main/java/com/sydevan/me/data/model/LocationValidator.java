/*
 * Gson-mapped holder for menuId, menuTempId and a Store, read and written through plain accessors.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationValidator {

    @SerializedName("menuId")
    @Expose
    private int menuId;
    @SerializedName("menuTempId")
    private int menuTempId;
    @SerializedName("store")
    @Expose
    private Store store;

    public int getMenuId() {
        return menuId;
    }

    public int getMenuTempId() {
        return menuTempId;
    }

    public Store getStore() {
        return store;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public void setMenuTempId(int menuTempId) {
        this.menuTempId = menuTempId;
    }

    public void setStore(Store store) {
        this.store = store;
    }
}

/*
 * Request body for registering against a store, built through the constructor with store id,
 * address type, sub-type and area id, then serialized by Gson.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreRegisterRequest {

    public int storeId;
    @SerializedName("addressType")
    @Expose
    private String addressType;
    @SerializedName("addressSubType")
    @Expose
    private String addressSubType;

    @SerializedName("areaId")
    private int areaId;

    public StoreRegisterRequest(int storeId, String addressType, String addressSubType, int areaId) {

        this.storeId = storeId;
        this.addressType = addressType;
        this.addressSubType = addressSubType;
        this.areaId = areaId;
    }

    public String getAddressSubType() {
        return addressSubType;
    }

    public String getAddressType() {
        return addressType;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setAddressSubType(String addressSubType) {
        this.addressSubType = addressSubType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}

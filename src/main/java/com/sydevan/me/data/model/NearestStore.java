/*
 * Gson-mapped area, city and store ids. All three are ints, so any key missing from the JSON reads
 * as 0.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NearestStore {
    @SerializedName("areaId")
    @Expose
    private int areaId;
    @SerializedName("cityId")
    @Expose
    private int cityId;
    @SerializedName("storeId")
    @Expose
    private int storeId;

    public int getAreaId() {
        return areaId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}

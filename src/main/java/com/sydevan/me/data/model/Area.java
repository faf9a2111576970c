/*
 * Models an area record from JSON. It holds a string id; int ids for city, district, street, area,
 * province, country and store; two ids with the sdm prefix; English and Arabic names; and a list
 * of Store objects. getLocalizedName reads the language preference on each call and returns the
 * Arabic name only when that preference is "ar", ignoring case. For Parcelable, writeToParcel and
 * the Parcel constructor handle the same thirteen fields in the same order, and the store list
 * goes through Store.CREATOR.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.core.common.support.internal.misc.AppPreferences;

/**
 * The only constructor takes a Parcel. There is no no-arg constructor and no constructor that
 * takes fields.
 */
public class Area implements Parcelable {


    /**
     * Starts null and stays null unless Gson, the parcel or setStore supplies a list.
     */
    @SerializedName("store")
    @Expose
    private List<Store> store = null;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("cityId")
    @Expose
    private int cityId;
    @SerializedName("districtId")
    @Expose
    private int districtId;
    @SerializedName("streetId")
    @Expose
    private int streetId;
    @SerializedName("areaId")
    @Expose
    private int areaId;
    @SerializedName("provinceId")
    @Expose
    private int provinceId;
    @SerializedName("countryId")
    @Expose
    private int countryId;
    @SerializedName("name_en")
    @Expose
    private String nameEn;
    @SerializedName("name_ar")
    @Expose
    private String nameAr;
    @SerializedName("storeId")
    @Expose
    private int storeId;



    @SerializedName("sdmAreaId")
    @Expose
    private int sdmAreaId;

    @SerializedName("sdmStoreId")
    @Expose
    private int sdmStoreId;

    /**
     * Example: a language of "AR" matches and returns nameAr, while "en", an empty string or null
     * all return nameEn. TextUtils.isEmpty rules out null before equalsIgnoreCase is called.
     */
    public String getLocalizedName() {
        String language = AppPreferences.getInstance().getLanguage();
        return !TextUtils.isEmpty(language) && language.equalsIgnoreCase("ar") ?
                nameAr :
                nameEn;
    }

    /**
     * Reads follow writeToParcel exactly: storeId comes just before the store list, and the two
     * sdm ids come last. A new field must be added at the same position in both methods, or every
     * later value is misread.
     */
    public Area(Parcel in) {
        id = in.readString();
        cityId = in.readInt();
        districtId = in.readInt();
        streetId = in.readInt();
        areaId = in.readInt();
        provinceId = in.readInt();
        countryId = in.readInt();
        nameEn = in.readString();
        nameAr = in.readString();
        storeId = in.readInt();
        // createTypedArrayList returns null for a list that was written as null, so a null store
        // list stays null after the round trip.
        store = in.createTypedArrayList(Store.CREATOR);
        sdmAreaId = in.readInt();
        sdmStoreId = in.readInt();

    }

    public int getCountryId() {
        return countryId;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getSdmAreaId() {
        return sdmAreaId;
    }

    public int getSdmStoreId() {
        return sdmStoreId;
    }

    public String getId() {
        return id;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getStreetId() {
        return streetId;
    }

    public List<Store> getStore() {
        return store;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getNameEn() {
        return nameEn;
    }

    public static final Creator<Area> CREATOR = new Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel in) {
            return new Area(in);
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the parcel format that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flag) {

        parcel.writeString(id);
        parcel.writeInt(cityId);
        parcel.writeInt(districtId);
        parcel.writeInt(streetId);
        parcel.writeInt(areaId);
        parcel.writeInt(provinceId);
        parcel.writeInt(countryId);
        parcel.writeString(nameEn);
        parcel.writeString(nameAr);
        parcel.writeInt(storeId);
        // writeTypedList writes each Store through Store's own writeToParcel, so Store's parcel
        // format is nested inside this one.
        parcel.writeTypedList(store);
        parcel.writeInt(sdmAreaId);
        parcel.writeInt(sdmStoreId);
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setSdmAreaId(int sdmAreaId) {
        this.sdmAreaId = sdmAreaId;
    }

    public void setSdmStoreId(int sdmStoreId) {
        this.sdmStoreId = sdmStoreId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStreetId(int streetId) {
        this.streetId = streetId;
    }

    public void setStore(List<Store> store) {
        this.store = store;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }
}

/*
 * Describes a pickup location with English and Arabic names, city details, a country id and a list
 * of Store objects. Gson fills it from JSON, and it travels between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor share one field order that starts with id
 * and differs from the declaration order, and the store list is parcelled last through
 * Store.CREATOR. getLocalizedName picks between the two names from the app's saved language each
 * time it is called.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.core.common.support.internal.misc.AppPreferences;

public class PickupLocation implements Parcelable
{

    @SerializedName("cityId")
    @Expose
    private int cityId;
    @SerializedName("name_en")
    @Expose
    private String nameEn;

    @SerializedName("name_ar")
    @Expose
    private String nameAr;
    @SerializedName("cityName")
    @Expose
    private String cityName;
    @SerializedName("cityNameAr")
    @Expose
    private String cityNameAr;
    @SerializedName("sdmCityId")
    @Expose
    private String sdmCityId;
    /**
     * The JSON key is "store" in the singular while the field holds the whole list, and a missing
     * key leaves it null.
     */
    @SerializedName("store")
    @Expose
    private List<Store> stores = null;
    @SerializedName("id")
    @Expose
    private String id;
    @Expose
    @SerializedName("countryId")
    private String countryId;

    /**
     * Reads fields in the exact order writeToParcel writes them: id, cityId, five strings,
     * countryId, then the stores. createTypedArrayList returns null when a null list was written,
     * so a null stores list comes back as null.
     */
    public PickupLocation(Parcel in) {
        id = in.readString();
        cityId = in.readInt();
        nameEn = in.readString();
        nameAr = in.readString();
        cityName = in.readString();
        cityNameAr = in.readString();
        sdmCityId = in.readString();
        countryId = in.readString();
        stores = in.createTypedArrayList(Store.CREATOR);
    }

    public static final Creator<PickupLocation> CREATOR = new Creator<PickupLocation>() {
        @Override
        public PickupLocation createFromParcel(Parcel in) {
            return new PickupLocation(in);
        }

        @Override
        public PickupLocation[] newArray(int size) {
            return new PickupLocation[size];
        }
    };

    /**
     * The no-arg constructor leaves every field null or 0 for Gson or callers to fill.
     */
    public PickupLocation() {
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityNameAr() {
        return cityNameAr;
    }

    public void setCityNameAr(String cityNameAr) {
        this.cityNameAr = cityNameAr;
    }

    public String getSdmCityId() {
        return sdmCityId;
    }

    public void setSdmCityId(String sdmCityId) {
        this.sdmCityId = sdmCityId;
    }

    public List<Store> getStores() {
        return stores;
    }

    public void setStores(List<Store> stores) {
        this.stores = stores;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }
    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameAr() {
        return nameAr;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    /**
     * The language is read from AppPreferences on every call, so a language change takes effect on
     * the next call without rebuilding the object. The check ignores case: "ar" or "AR" returns
     * nameAr, while null, an empty string or any other value such as "en" returns nameEn. Only the
     * name pair is localized; cityName and cityNameAr are not chosen here, and the returned name
     * is null if its key was absent.
     */
    public String getLocalizedName() {
        String country = AppPreferences.getInstance().getLanguage();
        if(!TextUtils.isEmpty(country) && country.equalsIgnoreCase("ar")){
            return nameAr;
        }else{
            return nameEn;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeInt(this.cityId);
        parcel.writeString(this.nameEn);
        parcel.writeString(this.nameAr);
        parcel.writeString(this.cityName);
        parcel.writeString(this.cityNameAr);
        parcel.writeString(this.sdmCityId);
        parcel.writeString(this.countryId);
        // writeTypedList writes each Store through that type's own writeToParcel, so Store must
        // parcel symmetrically for this list to read back correctly.
        parcel.writeTypedList(this.stores);
    }

}

/*
 * Describes one store: ids for its place in the location hierarchy and menu, English and Arabic
 * name and address, phones, opening times, service and location objects, and selection state. Gson
 * fills it from JSON using the annotated keys, and Android moves it between components as a
 * Parcelable. The Parcel constructor must read values in exactly the order writeToParcel writes
 * them, which is not the declaration order, since cityId travels last. The localized getters pick
 * the Arabic or English field based on the language stored in AppPreferences.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSession;
import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.StringUtils;

public class Store implements Parcelable {

    /**
     * Lets Android rebuild a Store from a Parcel through the Parcel constructor and allocate typed
     * arrays of stores.
     */
    public static final Creator<Store> CREATOR = new Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel source) {
            return new Store(source);
        }

        @Override
        public Store[] newArray(int size) {
            return new Store[size];
        }
    };
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Numeric store id, kept separate from the string id; both travel through the Parcel, with id
     * first.
     */
    @Expose
    @SerializedName("storeId")
    private int storeId;
    @Expose
    @SerializedName("cityId")
    private int cityId;
    @Expose
    @SerializedName("countryId")
    private int countryId;
    @Expose
    @SerializedName("provinceId")
    private int provinceId;
    @Expose
    @SerializedName("menuId")
    private int menuId;
    @Expose
    @SerializedName("areaId")
    private int areaId;
    @Expose
    @SerializedName("streetId")
    private int streetId;
    @Expose
    @SerializedName("districtId")
    private int districtId;
    @Expose
    @SerializedName("mapId")
    private int mapId;
    @Expose
    @SerializedName("name_en")
    private String nameEn;
    @Expose
    @SerializedName("name_ar")
    private String nameAr;
    @Expose
    @SerializedName("phone1")
    private String phone1;
    @Expose
    @SerializedName("phone2")
    private String phone2;
    @Expose
    @SerializedName("services")
    private Services services;
    /**
     * Kept as an int rather than a boolean, and carried as a number in both JSON and the Parcel.
     */
    @Expose
    @SerializedName("active")
    private int active;
    @Expose
    @SerializedName("location")
    private Location location;
    @Expose
    @SerializedName("address_en")
    private String addressEn;
    @Expose
    @SerializedName("address_ar")
    private String addressAr;
    @Expose
    @SerializedName("startTime")
    private String startTime;
    @Expose
    @SerializedName("endTime")
    private String endTime;
    /**
     * Sent through a Parcel as one byte, 1 for true and 0 for false, the same way as isOnline.
     */
    @Expose
    @SerializedName("isSelected")
    private boolean isSelected;

    @Expose
    @SerializedName("isOnline")
    private boolean isOnline;

    @Expose
    @SerializedName("addressType")
    private String addressType;
    @Expose
    @SerializedName("addressSubType")
    private String addressSubType;
    @SerializedName("menuTempId")
    private int menuTempId;
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String storeAddress;
    private String deliveryInstructions;
    @SerializedName("advanceOrder")
    private AdvanceOrderService advanceOrder;

    /**
     * Each read takes the next value that writeToParcel wrote, so the two sequences must stay in
     * step. For example, dropping the countryId read would load countryId's value into provinceId
     * and shift every later int by one.
     */
    public Store(Parcel in) {
        this.id = in.readString();
        this.storeId = in.readInt();
        this.countryId = in.readInt();
        this.provinceId = in.readInt();
        this.menuId = in.readInt();
        this.areaId = in.readInt();
        this.streetId = in.readInt();
        this.districtId = in.readInt();
        this.mapId = in.readInt();
        this.nameEn = in.readString();
        this.nameAr = in.readString();
        this.phone1 = in.readString();
        this.phone2 = in.readString();
        // Nested Parcelables need a class loader that can find their class, so the loader of the
        // target type is passed for Services, Location and AdvanceOrderService.
        this.services = in.readParcelable(Services.class.getClassLoader());
        this.active = in.readInt();
        this.location = in.readParcelable(Location.class.getClassLoader());
        this.addressEn = in.readString();
        this.addressAr = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 or 0 that writeToParcel stores.
        this.isSelected = in.readByte() != 0;
        this.isOnline = in.readByte() != 0;
        this.addressType = in.readString();
        this.addressSubType = in.readString();
        this.menuTempId = in.readInt();
        this.name = in.readString();
        this.storeAddress = in.readString();
        this.deliveryInstructions = in.readString();
        this.storeAddress = in.readString();
        this.advanceOrder = in.readParcelable(AdvanceOrderService.class.getClassLoader());
        // cityId is read last because writeToParcel writes it last, even though it is declared
        // third.
        this.cityId = in.readInt();
    }

    public int getActive() {
        return active;
    }

    /**
     * Returns addressAr when the stored language equals "Ar" ignoring case, so "ar" and "AR" also
     * match, and returns addressEn for any other value. Before the language test it also creates
     * AppSession.instance when none exists.
     */
    public String getAddress() {
        String language = AppPreferences.getInstance().getLanguage();
        // Lazily creates the shared session instance
        if (AppSession.instance == null) {
            AppSession.instance = new AppSession();
        }
        if (AppSession.instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }

        if (language.equalsIgnoreCase("Ar")) {
            return addressAr;
        } else {
            return addressEn;
        }
    }

    public String getAddressAr() {
        return addressAr;
    }

    public String getAddressEn() {
        return addressEn;
    }

    public String getAddressSubType() {
        return addressSubType;
    }

    public String getAddressType() {
        return addressType;
    }

    public AdvanceOrderService getAdvanceOrder() {
        return advanceOrder;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getDeliveryInstructions() {
        return deliveryInstructions;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns addressAr only for a non-empty language equal to "ar" in any case; a null or empty
     * language falls back to addressEn. Either field may itself be null.
     */
    public String getLocalizedAddress() {
        String language = AppPreferences.getInstance().getLanguage();
        if (!StringUtils.isNullOrEmpty(language) && language.equalsIgnoreCase("ar")) {
            return this.addressAr;
        }
        return this.addressEn;
    }

    /**
     * Applies the same language rule as getLocalizedAddress to nameAr and nameEn: language "AR"
     * returns nameAr, while "en" or null returns nameEn.
     */
    public String getLocalizedName() {
        String language = AppPreferences.getInstance().getLanguage();
        if (!StringUtils.isNullOrEmpty(language) && language.equalsIgnoreCase("ar")) {
            return this.nameAr;
        }
        return this.nameEn;
    }

    public Location getLocation() {
        return location;
    }

    public int getMapId() {
        return mapId;
    }

    public int getMenuId() {
        return menuId;
    }

    public int getMenuTempId() {
        return menuTempId;
    }

    /**
     * Replaces a null name with an empty string so callers can use the result without a null
     * check; getNameEn and getNameAr return their raw values.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public Services getServices() {
        return services;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Returns an empty string instead of null, like getName.
     */
    public String getStoreAddress() {
        return storeAddress == null ? "" : storeAddress;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getStreetId() {
        return streetId;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setAddressAr(String addressAr) {
        this.addressAr = addressAr;
    }

    public void setAddressEn(String addressEn) {
        this.addressEn = addressEn;
    }

    public void setAddressSubType(String addressSubType) {
        this.addressSubType = addressSubType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setAdvanceOrder(AdvanceOrderService advanceOrder) {
        this.advanceOrder = advanceOrder;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setDeliveryInstructions(String deliveryInstructions) {
        this.deliveryInstructions = deliveryInstructions;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public void setMenuTempId(int menuTempId) {
        this.menuTempId = menuTempId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setServices(Services services) {
        this.services = services;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStreetId(int streetId) {
        this.streetId = streetId;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order below is the wire format the Parcel constructor relies on, so any new field
     * must be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.storeId);
        dest.writeInt(this.countryId);
        dest.writeInt(this.provinceId);
        dest.writeInt(this.menuId);
        dest.writeInt(this.areaId);
        dest.writeInt(this.streetId);
        dest.writeInt(this.districtId);
        dest.writeInt(this.mapId);
        dest.writeString(this.nameEn);
        dest.writeString(this.nameAr);
        dest.writeString(this.phone1);
        dest.writeString(this.phone2);
        // writeParcelable stores the class name ahead of the object's fields so the reader can
        // recreate Services through its CREATOR; a null value is written as a null marker and read
        // back as null.
        dest.writeParcelable(this.services, flags);
        dest.writeInt(this.active);
        dest.writeParcelable(this.location, flags);
        dest.writeString(this.addressEn);
        dest.writeString(this.addressAr);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeByte((byte) (this.isSelected ? 1 : 0));
        dest.writeByte((byte) (this.isOnline ? 1 : 0));
        dest.writeString(this.addressType);
        dest.writeString(this.addressSubType);
        dest.writeInt(this.menuTempId);
        dest.writeString(this.name);
        dest.writeString(this.storeAddress);
        dest.writeString(this.deliveryInstructions);
        dest.writeString(this.storeAddress);
        dest.writeParcelable(this.advanceOrder, flags);
        // cityId closes the stream, and the constructor reads it last to match.
        dest.writeInt(this.cityId);
    }
}

/*
 * Holds server-supplied message texts and alert settings, which Gson fills from upper-case JSON
 * keys and which move between Android components as a Parcelable. Most values are plain strings.
 * Three are nested CountryAlert objects, carried whole with writeParcelable and readParcelable.
 * writeToParcel and the Parcel constructor walk the fields in one shared order that differs from
 * the declaration order, so the two must change together; adding a field to one and not the other
 * shifts every later read onto the wrong value.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtherErrorMsg implements Parcelable {

    /**
     * Each string here stays null when its key is missing from the JSON, and writeString and
     * readString carry that null through parcelling unchanged.
     */
    @Expose
    @SerializedName("MIN_CART_VALUE")
    public String minCartValue;

    @Expose
    @SerializedName("MIN_CART_VALUE_PICKUP")
    public String minCartValuePickup;

    @Expose
    @SerializedName("FORCE_UPDATE")
    private String forceUpdate;

    @Expose
    @SerializedName("REVIEW_CART")
    private String reviewCart;

    @Expose
    @SerializedName("SKIP_UPDATE")
    private String skipUpdate;

    @Expose
    @SerializedName("COUPON_USAGE_EXHAUST")
    private String couponUsageExhaust;

    @SerializedName("ADVANCE_ORDER_DELIVERY")
    public String advanceOrderDelivery;

    @SerializedName("ADVANCE_ORDER_OTHER_SERVICE")
    public String advanceOrderOtherService;

    @Expose
    @SerializedName("SERVICE_TYPE_TITLE")
    public String serviceTypeTitle;

    @Expose
    @SerializedName("SERVICE_TYPE_DESCRIPTION")
    public String serviceTypeDescription;

    public String getServiceTypeTitle() {
        return serviceTypeTitle;
    }

    public void setServiceTypeTitle(String serviceTypeTitle) {
        this.serviceTypeTitle = serviceTypeTitle;
    }

    public String getServiceTypeDescription() {
        return serviceTypeDescription;
    }

    public void setServiceTypeDescription(String serviceTypeDescription) {
        this.serviceTypeDescription = serviceTypeDescription;
    }

    @Expose
    @SerializedName("CART_DROP_MESSAGE")
    public String cartDropMessage;

    @Expose
    @SerializedName("CART_DROP_TITTLE")
    public String cartDropTittle;

    @Expose
    @SerializedName("CART_DROP_YES_BUTTON_TEXT")
    public String cartDropYesButtonTxt;

    @Expose
    @SerializedName("CART_DROP_NO_BUTTON_TEXT")
    public String cartDropNoButtonTxt;

    @Expose
    @SerializedName("MIN_CART_VALUE_COUPON_APPLIED")
    public String minCartValueCouponApplied;

    @Expose
    @SerializedName("MIN_CART_VALUE_COUPON_NOT_APPLIED")
    public String minCartValueCouponNotApplied;

    @Expose
    @SerializedName("MIN_CART_VALUE_POPUP")
    public String minCartValuePopup;

    /**
     * Gson matches this key literally, so the field name and the key's spelling are independent;
     * renaming the field leaves the JSON key as written here.
     */
    @Expose
    @SerializedName("MIN_CART_VALUE_POPUP_PIKCUP")
    public String minCartValuePopupPickup;

    /**
     * The three CountryAlert fields are nested objects that Gson parses from JSON objects under
     * these keys, and they are parcelled as whole Parcelables rather than as strings.
     */
    @Expose
    @SerializedName("SINGLE_CHANGE_COUNTRY_ALERT")
    public CountryAlert singleCountryAlert;

    @Expose
    @SerializedName("MULTI_CHANGE_COUNTRY_ALERT")
    public CountryAlert multiCountryAlert;

    @Expose
    @SerializedName("SEARCH_CHANGE_COUNTRY_ALERT")
    public CountryAlert searchMultiCountryAlert;

    public CountryAlert getSearchMultiCountryAlert() {
        return searchMultiCountryAlert;
    }

    public void setSearchMultiCountryAlert(CountryAlert searchMultiCountryAlert) {
        this.searchMultiCountryAlert = searchMultiCountryAlert;
    }

    public CountryAlert getSingleCountryAlert() {
        return singleCountryAlert;
    }

    public void setSingleCountryAlert(CountryAlert singleCountryAlert) {
        this.singleCountryAlert = singleCountryAlert;
    }

    public CountryAlert getMultiCountryAlert() {
        return multiCountryAlert;
    }

    public void setMultiCountryAlert(CountryAlert multiCountryAlert) {
        this.multiCountryAlert = multiCountryAlert;
    }

    public String getMinCartValue() {
        return minCartValue;
    }

    public void setMinCartValue(String minCartValue) {
        this.minCartValue = minCartValue;
    }

    public String getMinCartValuePickup() {
        return minCartValuePickup;
    }

    public void setMinCartValuePickup(String minCartValuePickup) {
        this.minCartValuePickup = minCartValuePickup;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getReviewCart() {
        return reviewCart;
    }

    public void setReviewCart(String reviewCart) {
        this.reviewCart = reviewCart;
    }

    public String getSkipUpdate() {
        return skipUpdate;
    }

    public void setSkipUpdate(String skipUpdate) {
        this.skipUpdate = skipUpdate;
    }

    public String getCouponUsageExhaust() {
        return couponUsageExhaust;
    }

    public void setCouponUsageExhaust(String couponUsageExhaust) {
        this.couponUsageExhaust = couponUsageExhaust;
    }

    public String getCartDropMessage() {
        return cartDropMessage;
    }

    public void setCartDropMessage(String cartDropMessage) {
        this.cartDropMessage = cartDropMessage;
    }

    public String getCartDropTittle() {
        return cartDropTittle;
    }

    public void setCartDropTittle(String cartDropTittle) {
        this.cartDropTittle = cartDropTittle;
    }

    public String getCartDropYesButtonTxt() {
        return cartDropYesButtonTxt;
    }

    public void setCartDropYesButtonTxt(String cartDropYesButtonTxt) {
        this.cartDropYesButtonTxt = cartDropYesButtonTxt;
    }

    public String getCartDropNoButtonTxt() {
        return cartDropNoButtonTxt;
    }

    public void setCartDropNoButtonTxt(String cartDropNoButtonTxt) {
        this.cartDropNoButtonTxt = cartDropNoButtonTxt;
    }

    public String getMinCartValueCouponApplied() {
        return minCartValueCouponApplied;
    }

    public void setMinCartValueCouponApplied(String minCartValueCouponApplied) {
        this.minCartValueCouponApplied = minCartValueCouponApplied;
    }

    public String getMinCartValueCouponNotApplied() {
        return minCartValueCouponNotApplied;
    }

    public void setMinCartValueCouponNotApplied(String minCartValueCouponNotApplied) {
        this.minCartValueCouponNotApplied = minCartValueCouponNotApplied;
    }

    public String getMinCartValuePopup() {
        return minCartValuePopup;
    }

    public void setMinCartValuePopup(String minCartValuePopup) {
        this.minCartValuePopup = minCartValuePopup;
    }

    public String getMinCartValuePopupPickup() {
        return minCartValuePopupPickup;
    }

    public void setMinCartValuePopupPickup(String minCartValuePopupPickup) {
        this.minCartValuePopupPickup = minCartValuePopupPickup;
    }

    public String getAdvanceOrderDelivery() {
        return advanceOrderDelivery;
    }

    public void setAdvanceOrderDelivery(String advanceOrderDelivery) {
        this.advanceOrderDelivery = advanceOrderDelivery;
    }

    public String getAdvanceOrderOtherService() {
        return advanceOrderOtherService;
    }

    public void setAdvanceOrderOtherService(String advanceOrderOtherService) {
        this.advanceOrderOtherService = advanceOrderOtherService;
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format: twelve strings, two alerts, four strings, one
        // alert, then two strings. The Parcel constructor reads in exactly this order. Null
        // strings and null alerts are written with a null marker and come back as null.
        dest.writeString(this.minCartValue);
        dest.writeString(this.minCartValuePickup);
        dest.writeString(this.serviceTypeTitle);
        dest.writeString(this.serviceTypeDescription);
        dest.writeString(this.cartDropMessage);
        dest.writeString(this.cartDropTittle);
        dest.writeString(this.cartDropYesButtonTxt);
        dest.writeString(this.cartDropNoButtonTxt);
        dest.writeString(this.minCartValueCouponApplied);
        dest.writeString(this.minCartValueCouponNotApplied);
        dest.writeString(this.minCartValuePopup);
        dest.writeString(this.minCartValuePopupPickup);
        dest.writeParcelable(this.singleCountryAlert, flags);
        dest.writeParcelable(this.multiCountryAlert, flags);
        dest.writeString(this.forceUpdate);
        dest.writeString(this.reviewCart);
        dest.writeString(this.skipUpdate);
        dest.writeString(this.couponUsageExhaust);
        dest.writeParcelable(this.searchMultiCountryAlert, flags);
        dest.writeString(this.advanceOrderDelivery);
        dest.writeString(this.advanceOrderOtherService);
    }

    /**
     * Reads back a parcel produced by writeToParcel. If the two orders drift apart, values are
     * assigned to the wrong fields rather than being rejected.
     */
    public OtherErrorMsg(Parcel in) {
        this.minCartValue = in.readString();
        this.minCartValuePickup = in.readString();
        this.serviceTypeTitle = in.readString();
        this.serviceTypeDescription = in.readString();
        this.cartDropMessage = in.readString();
        this.cartDropTittle = in.readString();
        this.cartDropYesButtonTxt = in.readString();
        this.cartDropNoButtonTxt = in.readString();
        this.minCartValueCouponApplied = in.readString();
        this.minCartValueCouponNotApplied = in.readString();
        this.minCartValuePopup = in.readString();
        this.minCartValuePopupPickup = in.readString();
        // The CountryAlert class loader is passed so readParcelable can resolve the nested type
        // and call its CREATOR.
        this.singleCountryAlert = in.readParcelable(CountryAlert.class.getClassLoader());
        this.multiCountryAlert = in.readParcelable(CountryAlert.class.getClassLoader());
        this.forceUpdate = in.readString();
        this.reviewCart = in.readString();
        this.skipUpdate = in.readString();
        this.couponUsageExhaust = in.readString();
        this.searchMultiCountryAlert = in.readParcelable(CountryAlert.class.getClassLoader());
        this.advanceOrderDelivery = in.readString();
        this.advanceOrderOtherService = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances, so it
     * must keep that name. createFromParcel delegates to the Parcel constructor, and newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<OtherErrorMsg> CREATOR = new Creator<OtherErrorMsg>() {
        @Override
        public OtherErrorMsg createFromParcel(Parcel source) {
            return new OtherErrorMsg(source);
        }

        @Override
        public OtherErrorMsg[] newArray(int size) {
            return new OtherErrorMsg[size];
        }
    };
}

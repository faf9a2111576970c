/*
 * Describes one saved payment card as Gson decodes it from JSON: token, brand, expiry, last four
 * digits, card number text, issuer and country, lightning-pay flags, mode and an optional
 * subscription. It also carries viewType and defaultValue, which no SerializedName names and which
 * callers set through their setters. Every member is a plain getter or setter with no checks, so
 * nulls and unparsed strings pass straight through.
 */
package com.sydevan.me.data.model.savedcards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SavedCard {

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("brand")
    @Expose
    private String brand;
    /**
     * Expiry year and month stay as the strings that were sent, with no parsing or range check
     * here.
     */
    @SerializedName("expiryYear")
    @Expose
    private String expiryYear;
    @SerializedName("expiryMonth")
    @Expose
    private String expiryMonth;
    @SerializedName("last4")
    @Expose
    private String last4;
    @SerializedName("cardNo")
    @Expose
    private String cardNo;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("countryName")
    @Expose
    private String countryName;
    @SerializedName("issuerName")
    @Expose
    private String issuerName;
    /**
     * Starts at 2 because Gson only overwrites fields whose keys appear in the JSON. When
     * isLightningBlocked is missing, the value stays 2, so a sent 0 can be told apart from an
     * absent key.
     */
    @SerializedName("isLightningBlocked")
    @Expose
    private int isLightningBlocked = 2;
    /**
     * Unlike isLightningBlocked, this int has no initializer, so a missing key leaves it at 0.
     */
    @SerializedName("enableLightningPayInNextPay")
    @Expose
    private int enableLightningPayInNextPay;
    @SerializedName("mode")
    @Expose
    private String mode;
    /**
     * Holds a nested object, and stays null when the JSON has no subscription key.
     */
    @SerializedName("subscription")
    @Expose
    private Subsciption subscription;
    /**
     * viewType and defaultValue have neither SerializedName nor Expose. A Gson set to require
     * Expose skips both; otherwise Gson matches them by field name.
     */
    private int viewType;
    private int defaultValue;

    public String getBrand() {
        return brand;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public int getEnableLightningPayInNextPay() {
        return enableLightningPayInNextPay;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public int getIsLightningBlocked() {
        return isLightningBlocked;
    }

    public String getIssuerName() {
        return issuerName;
    }

    public String getLast4() {
        return last4;
    }

    public String getMode() {
        return mode;
    }

    public Subsciption getSubscription() {
        return subscription;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public int getViewType() {
        return viewType;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setEnableLightningPayInNextPay(int enableLightningPayInNextPay) {
        this.enableLightningPayInNextPay = enableLightningPayInNextPay;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public void setIsLightningBlocked(int isLightningBlocked) {
        this.isLightningBlocked = isLightningBlocked;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setSubscription(Subsciption subscription) {
        this.subscription = subscription;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViewType(int viewType){
        this.viewType = viewType;
    }

}

/*
 * Describes one payment method as Gson maps it from JSON keys. It carries gateway and merchant
 * details, offer and terms texts in two languages, and a list of payment modes. getOffer and
 * getTerms choose the Arabic or English text from AppPreferences on every call, so their result
 * follows the current language setting. termsOpen has no JSON key of its own and holds a flag set
 * from app code.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.core.common.support.internal.misc.AppPreferences;

public class MethodsData {
    /**
     * active is a primitive int, so a key missing from the JSON leaves it at 0.
     */
    @SerializedName("active")
    @Expose
    private int active;
    /**
     * The JSON key default is a Java keyword, so it is mapped onto defaultValue; being an Integer,
     * it stays null when the key is missing.
     */
    @SerializedName("default")
    @Expose
    private Integer defaultValue;
    @SerializedName("gateway")
    @Expose
    private String gateway;
    @SerializedName("gatewayMerchantId")
    @Expose
    private String gatewayMerchantId;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("merchantId")
    @Expose
    private String merchantId;
    @SerializedName("merchantName")
    @Expose
    private String merchantName;
    @SerializedName("merchantOrigin")
    @Expose
    private String merchantOrigin;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("offerAr")
    @Expose
    private String offerAr;
    @SerializedName("offerEn")
    @Expose
    private String offerEn;
    @SerializedName("orderCategory")
    @Expose
    private String orderCategory;
    @SerializedName("paymentModes")
    @Expose
    private List<PaymentModes> paymentModes;
    @SerializedName("termsAr")
    @Expose
    private String termsAr;
    @SerializedName("termsEn")
    @Expose
    private String termsEn;
    @SerializedName("type")
    @Expose
    private String type;
    private boolean termsOpen;

    public int getActive() {
        return active;
    }

    public Integer getDefaultValue() {
        return defaultValue;
    }

    public String getGateway() {
        return gateway;
    }

    public String getGatewayMerchantId() {
        return gatewayMerchantId;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantOrigin() {
        return merchantOrigin;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns offerAr when AppPreferences reports Arabic and offerEn otherwise; either can be null
     * if the JSON lacked it.
     */
    public String getOffer() {
        return AppPreferences.getInstance().isArabic() ? offerAr : offerEn;
    }

    public String getOfferAr() {
        return offerAr;
    }

    public String getOfferEn() {
        return offerEn;
    }

    public String getOrderCategory() {
        return orderCategory;
    }

    public List<PaymentModes> getPaymentModes() {
        return paymentModes;
    }

    /**
     * Makes the same language choice as getOffer, applied to the terms text.
     */
    public String getTerms() {
        return AppPreferences.getInstance().isArabic() ? termsAr : termsEn;
    }

    public String getTermsAr() {
        return termsAr;
    }

    public String getTermsEn() {
        return termsEn;
    }

    public String getType() {
        return type;
    }

    public boolean isTermsOpen() {
        return termsOpen;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setDefaultValue(Integer defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setGatewayMerchantId(String gatewayMerchantId) {
        this.gatewayMerchantId = gatewayMerchantId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantOrigin(String merchantOrigin) {
        this.merchantOrigin = merchantOrigin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferAr(String offerAr) {
        this.offerAr = offerAr;
    }

    public void setOfferEn(String offerEn) {
        this.offerEn = offerEn;
    }

    public void setOrderCategory(String orderCategory) {
        this.orderCategory = orderCategory;
    }

    public void setPaymentModes(List<PaymentModes> paymentModes) {
        this.paymentModes = paymentModes;
    }

    public void setTermsAr(String termsAr) {
        this.termsAr = termsAr;
    }

    public void setTermsEn(String termsEn) {
        this.termsEn = termsEn;
    }

    public void setTermsOpen(boolean termsOpen) {
        this.termsOpen = termsOpen;
    }

    public void setType(String type) {
        this.type = type;
    }
}

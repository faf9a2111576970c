/*
 * Describes one payment mode as Gson parses it from JSON, with English and Arabic variants of its
 * offer and terms texts plus integer flag and ordering values. It is a plain getter and setter
 * bean with no parcelling and no logic of its own.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentModes {

    /**
     * The JSON key "default" is a Java reserved word, so it maps to the field defaultPayment
     * instead.
     */
    @Expose
    @SerializedName("default")
    private int defaultPayment;
    @Expose
    @SerializedName("offerEn")
    private String offerEn;
    /**
     * active, notClickable and defaultPayment are ints rather than booleans, so Gson expects
     * numbers under these keys. A JSON true or false here makes parsing fail, and a missing key
     * leaves 0.
     */
    @Expose
    @SerializedName("active")
    private int active;
    @Expose
    @SerializedName("termsAr")
    private String termsAr;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("notClickable")
    private int notClickable;
    @Expose
    @SerializedName("offerAr")
    private String offerAr;
    /**
     * sequence is stored exactly as received, and a missing key reads as 0.
     */
    @Expose
    @SerializedName("sequence")
    private int sequence;
    @Expose
    @SerializedName("termsEn")
    private String termsEn;
    @Expose
    @SerializedName("id")
    private int id;
    /**
     * orderCategory is kept as a raw string, and its value is not checked here.
     */
    @Expose
    @SerializedName("orderCategory")
    private String orderCategory;

    public int getDefaultPayment() {
        return defaultPayment;
    }

    public void setDefaultPayment(int defaultPayment) {
        this.defaultPayment = defaultPayment;
    }

    public String getOfferEn() {
        return offerEn;
    }

    public void setOfferEn(String offerEn) {
        this.offerEn = offerEn;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public String getTermsAr() {
        return termsAr;
    }

    public void setTermsAr(String termsAr) {
        this.termsAr = termsAr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNotClickable() {
        return notClickable;
    }

    public void setNotClickable(int notClickable) {
        this.notClickable = notClickable;
    }

    public String getOfferAr() {
        return offerAr;
    }

    public void setOfferAr(String offerAr) {
        this.offerAr = offerAr;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getTermsEn() {
        return termsEn;
    }

    public void setTermsEn(String termsEn) {
        this.termsEn = termsEn;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderCategory() {
        return orderCategory;
    }

    public void setOrderCategory(String orderCategory) {
        this.orderCategory = orderCategory;
    }

}

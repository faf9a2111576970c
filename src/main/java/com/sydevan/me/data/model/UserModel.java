/*
 * Gson builds it from the user service's JSON. The app then updates name, email, dialling code,
 * phone, medium and phone verification through setters, while every other field stays as received.
 * Numeric flags such as isGuest are ints, not booleans, and default to 0 when the JSON leaves them
 * out.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in (or guest) user as the user service returns it and as the app keeps it;
 * getCountryCode and getcCode read the dialling code, getNumber and getPhnNo the phone number.
 */
public class UserModel {

    /**
     * Three separate identifiers, "_id", "id" and "userId", each under its own key; get_id and
     * getId return different fields.
     */
    @SerializedName("_id")
    private String _id;
    @SerializedName("id")
    private String id;
    @SerializedName("userId")
    private String userId;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("cCode")
    private String cCode;
    @SerializedName("phnNo")
    private String phnNo;
    @SerializedName("fullPhnNo")
    private String fullPhnNo;
    @SerializedName("country")
    private String country;
    @SerializedName("language")
    private String language;
    @SerializedName("medium")
    private String medium;
    @SerializedName("socialKey")
    private String socialKey;
    /**
     * Kept as ints, so getIsGuest, getPhnVerified and getEmailVerified return the raw number and
     * callers compare it themselves.
     */
    @SerializedName("isGuest")
    private int isGuest;
    @SerializedName("phnVerified")
    private int phnVerified;
    @SerializedName("emailVerified")
    private int emailVerified;
    @SerializedName("profileStep")
    private int profileStep;
    @SerializedName("brand")
    private String brand;
    /**
     * The only boolean flag; Gson reads it from a JSON true or false, and it stays false when the
     * key is absent.
     */
    @SerializedName("isBlockedLightningCms")
    private boolean isBlockedLightningCms;
    @SerializedName("cartId")
    private String cartId;

    /**
     * A UserModel made with this constructor has every string null and every flag 0 or false until
     * Gson or the setters fill it.
     */
    public UserModel() {
    }

    public String get_id() {
        return _id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getcCode() {
        return cCode;
    }

    public void setcCode(String cCode) {
        this.cCode = cCode;
    }

    public String getPhnNo() {
        return phnNo;
    }

    public void setPhnNo(String phnNo) {
        this.phnNo = phnNo;
    }

    public String getCountry() {
        return country;
    }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public int getIsGuest() {
        return isGuest;
    }

    public int getPhnVerified() {
        return phnVerified;
    }

    public void setPhnVerified(int phnVerified) {
        this.phnVerified = phnVerified;
    }

    public int getEmailVerified() {
        return emailVerified;
    }

    public int getProfileStep() {
        return profileStep;
    }

    public boolean isBlockedLightningCms() {
        return isBlockedLightningCms;
    }

    public String getCartId() {
        return cartId;
    }

    /**
     * Reads the same field as getcCode, as getNumber below reads the same as getPhnNo; setcCode
     * and setPhnNo change what both names return.
     */
    public String getCountryCode() {
        return cCode;
    }

    public String getNumber() {
        return phnNo;
    }
}

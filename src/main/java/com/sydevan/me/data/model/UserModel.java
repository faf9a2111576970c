package com.sydevan.me.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in (or guest) user as the user service returns it and as the app keeps it.
 */
public class UserModel {

    @SerializedName("_id")
    private String _id;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("phnNo")
    private String phnNo;
    @SerializedName("cCode")
    private String cCode;
    @SerializedName("country")
    private String country;
    @SerializedName("medium")
    private String medium;
    @SerializedName("cartId")
    private String cartId;
    @SerializedName("isGuest")
    private int isGuest;
    @SerializedName("phnVerified")
    private int phnVerified;
    @SerializedName("emailVerified")
    private int emailVerified;
    @SerializedName("blockedLightningCms")
    private boolean blockedLightningCms;

    public String get_id() {
        return _id;
    }

    public String getId() {
        return _id;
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

    public String getPhnNo() {
        return phnNo;
    }

    public void setPhnNo(String phnNo) {
        this.phnNo = phnNo;
    }

    /** The phone number of one profile in a profile list. */
    public String getNumber() {
        return phnNo;
    }

    public String getcCode() {
        return cCode;
    }

    public void setcCode(String cCode) {
        this.cCode = cCode;
    }

    public String getCountryCode() {
        return cCode;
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

    public String getCartId() {
        return cartId;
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

    public boolean isBlockedLightningCms() {
        return blockedLightningCms;
    }
}

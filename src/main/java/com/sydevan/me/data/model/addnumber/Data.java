/*
 * Payload of the reply held by AddNumberResponse, describing a user account. It carries name,
 * email, phone parts, country and language, verification and guest flags, a one-time code with its
 * expiry, and the profile step. Gson fills it by key, and every value is stored as received: no
 * getter computes or converts anything.
 */
package com.sydevan.me.data.model.addnumber;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("brand")
    @Expose
    private String brand;
    /**
     * The field is cCode with a lower-case c, while its accessors are getCCode and setCCode. Gson
     * matches the JSON key "cCode" from the annotation, so renaming the accessors does not affect
     * parsing.
     */
    @SerializedName("cCode")
    @Expose
    private String cCode;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("deleteUserId")
    @Expose
    private String deleteUserId;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Held as a boxed Integer rather than a boolean, like isGuest and phnVerified. A missing key
     * reads back as null, so callers testing for 1 or 0 must allow for that.
     */
    @SerializedName("emailVerified")
    @Expose
    private Integer emailVerified;
    /**
     * fullPhnNo, cCode and phnNo are three separate keys. Nothing here joins cCode and phnNo, so
     * changing one never updates fullPhnNo.
     */
    @SerializedName("fullPhnNo")
    @Expose
    private String fullPhnNo;
    @SerializedName("isGuest")
    @Expose
    private Integer isGuest;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("medium")
    @Expose
    private String medium;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Read from a JSON number into an Integer, so a number outside the int range makes Gson throw
     * during parsing; the same holds for otpExpAt.
     */
    @SerializedName("otp")
    @Expose
    private Integer otp;
    @SerializedName("otpExpAt")
    @Expose
    private Integer otpExpAt;
    @SerializedName("phnNo")
    @Expose
    private String phnNo;
    @SerializedName("phnVerified")
    @Expose
    private Integer phnVerified;
    /**
     * Boxed Integer, so a missing key gives null rather than step 0.
     */
    @SerializedName("profileStep")
    @Expose
    private Integer profileStep;
    @SerializedName("socialKey")
    @Expose
    private String socialKey;
    @SerializedName("userId")
    @Expose
    private String userId;

    public String getBrand() {
        return brand;
    }

    public String getCCode() {
        return cCode;
    }

    public String getCountry() {
        return country;
    }

    public String getDeleteUserId() {
        return deleteUserId;
    }

    public String getEmail() {
        return email;
    }

    public Integer getEmailVerified() {
        return emailVerified;
    }

    public String getFullPhnNo() {
        return fullPhnNo;
    }

    public Integer getIsGuest() {
        return isGuest;
    }

    public String getLanguage() {
        return language;
    }

    public String getMedium() {
        return medium;
    }

    public String getName() {
        return name;
    }

    public Integer getOtp() {
        return otp;
    }

    public Integer getOtpExpAt() {
        return otpExpAt;
    }

    public String getPhnNo() {
        return phnNo;
    }

    public Integer getPhnVerified() {
        return phnVerified;
    }

    public Integer getProfileStep() {
        return profileStep;
    }

    public String getSocialKey() {
        return socialKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCCode(String cCode) {
        this.cCode = cCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeleteUserId(String deleteUserId) {
        this.deleteUserId = deleteUserId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerified(Integer emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setFullPhnNo(String fullPhnNo) {
        this.fullPhnNo = fullPhnNo;
    }

    public void setIsGuest(Integer isGuest) {
        this.isGuest = isGuest;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtp(Integer otp) {
        this.otp = otp;
    }

    public void setOtpExpAt(Integer otpExpAt) {
        this.otpExpAt = otpExpAt;
    }

    public void setPhnNo(String phnNo) {
        this.phnNo = phnNo;
    }

    public void setPhnVerified(Integer phnVerified) {
        this.phnVerified = phnVerified;
    }

    public void setProfileStep(Integer profileStep) {
        this.profileStep = profileStep;
    }

    public void setSocialKey(String socialKey) {
        this.socialKey = socialKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}

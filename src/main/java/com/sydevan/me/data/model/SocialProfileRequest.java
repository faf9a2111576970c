/*
 * Holds the profile data sent for a social sign-in, with Gson mapping each field to its JSON key.
 * The constructor fills phone, email, name and cCode, while socialKey and mdeium stay null until
 * their setters run.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialProfileRequest {

    @SerializedName("socialKey")
    @Expose
    private String socialKey;
    @SerializedName("medium")
    @Expose
    private String mdeium;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("phnNo")
    @Expose
    private String phnNo;
    @SerializedName("cCode")
    @Expose
    private String cCode;


    /**
     * The mobile argument lands in phnNo, the field that is serialized under the "phnNo" key.
     */
    public SocialProfileRequest(String mobile, String email, String name, String cCode) {

        this.phnNo = mobile;
        this.email = email;
        this.name = name;
        this.cCode = cCode;
    }

    public String getEmail() {
        return email;
    }

    public String getMdeium() {
        return mdeium;
    }

    /**
     * Alias of getPhnNo, so both getters read the same field.
     */
    public String getMobile() {
        return phnNo;
    }

    public String getName() {
        return name;
    }

    public String getPhnNo() {
        return phnNo;
    }

    public String getSocialKey() {
        return socialKey;
    }

    public String getcCode() {
        return cCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMdeium(String mdeium) {
        this.mdeium = mdeium;
    }

    /**
     * Alias of setPhnNo, so a call to either one overwrites the value the other set.
     */
    public void setMobile(String mobile) {
        this.phnNo = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhnNo(String phnNo) {
        this.phnNo = phnNo;
    }

    public void setSocialKey(String socialKey) {
        this.socialKey = socialKey;
    }

    public void setcCode(String cCode) {
        this.cCode = cCode;
    }

}

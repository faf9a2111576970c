/*
 * Holds a phone number together with its country code, its country name and an int verification
 * flag, all set at once by the only constructor.
 */
package com.sydevan.me.data.model;

public class MultiProfileData {
    /**
     * The "" initializers are always overwritten by the constructor, which stores its arguments as
     * given, null included.
     */
    private String countryCode = "";
    private String countryName = "";
    /**
     * An int rather than a boolean; the code places no range on it.
     */
    private int isPhoneVerified;
    private String phoneNumber = "";

    public MultiProfileData(String countryCode, String countryName, String phoneNumber, int isPhoneVerified) {
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.phoneNumber = phoneNumber;
        this.isPhoneVerified = isPhoneVerified;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getIsPhoneVerified() {
        return isPhoneVerified;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setIsPhoneVerified(int isPhoneVerified) {
        this.isPhoneVerified = isPhoneVerified;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}

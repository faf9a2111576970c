/*
 * Holds three read-only strings and has no setters or constructor, so a value is present only when
 * the stored JSON fills it; otherwise it is null.
 */
package com.torlevex.countrymanager.model;

/**
 * One of the user's phone profiles: a number registered in one country, read back from what
 * AppPreferences.setMultiProfiles stores (the same field names).
 */
public class ProfileData {

    private String countryCode;
    private String countryName;
    private String phoneNumber;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}

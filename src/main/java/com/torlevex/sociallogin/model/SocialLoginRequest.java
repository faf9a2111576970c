/*
 * A request body for social sign-in. Gson writes the five fields under the JSON names given by
 * SerializedName. The constructor sets them once, and there are no getters, so the values leave
 * the object only through serialization.
 */
package com.torlevex.sociallogin.model;

import com.google.gson.annotations.SerializedName;

/**
 * The account a social sign-in found, sent to the user service to sign in.
 */
public class SocialLoginRequest {

    @SerializedName("medium")
    private String medium;
    @SerializedName("socialKey")
    private String socialKey;
    @SerializedName("email")
    private String email;
    @SerializedName("name")
    private String name;
    @SerializedName("country")
    private String country;

    public SocialLoginRequest(String medium, String socialKey, String email, String name, String country) {
        this.medium = medium;
        this.socialKey = socialKey;
        this.email = email;
        this.name = name;
        this.country = country;
    }
}

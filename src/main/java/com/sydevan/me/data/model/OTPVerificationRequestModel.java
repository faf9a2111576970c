/*
 * A request body for verifying an OTP, serialized by Gson under the keys in its SerializedName
 * annotations.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPVerificationRequestModel {
    @Expose
    @SerializedName("country")
    private String country;
    /**
     * Unlike the fields marked with Expose, isGuest and verifyOtpVia are left out by a Gson
     * instance that serializes only exposed fields; a default Gson includes them.
     */
    @SerializedName("isGuest")
    private int isGuest;
    @SerializedName("otp")
    @Expose
    private String otp;
    @Expose
    @SerializedName("verifyLater")
    private int verifyLater;
    @Expose
    @SerializedName("otpId")
    private String otpId;
    @SerializedName("verifyOtpVia")
    private String verifyOtpVia;

    /**
     * The otpStr argument fills the otp field. The two ints are passed through as given, with no
     * range check.
     */
    public OTPVerificationRequestModel(String otpStr, int isGuest, String country, int verifyLater, String otpId, String verifyOtpVia) {
        this.otp = otpStr;
        this.isGuest = isGuest;
        this.country = country;
        this.verifyLater = verifyLater;
        this.otpId = otpId;
        this.verifyOtpVia = verifyOtpVia;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getIsGuest() {
        return isGuest;
    }

    public void setIsGuest(int isGuest) {
        this.isGuest = isGuest;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getOtpId() {
        return otpId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public int getVerifyLater() {
        return verifyLater;
    }

    public void setVerifyLater(int verifyLater) {
        this.verifyLater = verifyLater;
    }

    public String getVerifyOtpVia() {
        return verifyOtpVia;
    }

    public void setVerifyOtpVia(String verifyOtpVia) {
        this.verifyOtpVia = verifyOtpVia;
    }
}

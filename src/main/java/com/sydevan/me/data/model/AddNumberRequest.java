/*
 * Request body that carries a phone number, its country code and its country, plus two optional
 * fields for how the OTP is sent. Gson reads and writes each field under its @SerializedName key.
 * @Expose only matters when Gson is built to exclude fields that lack it.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddNumberRequest {

    @SerializedName("cCode")
    @Expose
    private String cCode;
    @SerializedName("phnNo")
    @Expose
    private String phnNo;
    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("otpVia")
    @Expose
    private String otpVia;

    @SerializedName("sendOtpVia")
    @Expose
    private String sendOtpVia;

    /**
     * Leaves otpVia and sendOtpVia null. A default Gson instance leaves null fields out of the
     * JSON it writes.
     */
    public AddNumberRequest(String cCode, String phnNo, String country) {
        this.cCode = cCode;
        this.phnNo = phnNo;
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public String getOtpVia() {
        return otpVia;
    }

    public String getPhnNo() {
        return phnNo;
    }

    public String getSendOtpVia() {
        return sendOtpVia;
    }

    public String getcCode() {
        return cCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setOtpVia(String otpVia) {
        this.otpVia = otpVia;
    }

    public void setPhnNo(String phnNo) {
        this.phnNo = phnNo;
    }

    public void setSendOtpVia(String sendOtpVia) {
        this.sendOtpVia = sendOtpVia;
    }

    public void setcCode(String cCode) {
        this.cCode = cCode;
    }

    /**
     * Sets all five fields, for requests that state how the OTP should be delivered.
     */
    public AddNumberRequest(String cCode, String phnNo, String country, String otpVia, String sendOtpVia) {
        this.cCode = cCode;
        this.phnNo = phnNo;
        this.country = country;
        this.otpVia = otpVia;
        this.sendOtpVia = sendOtpVia;
    }
}

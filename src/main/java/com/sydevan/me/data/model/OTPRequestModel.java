/*
 * A request body for asking the server to send an OTP, mapped by Gson to the keys in the
 * SerializedName annotations and made Parcelable so it can pass between Android components.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPRequestModel implements Parcelable {
    @SerializedName("phnNo")
    @Expose
    private String phnNo;
    @SerializedName("cCode")
    @Expose
    private String cCode;
    @SerializedName("email")
    @Expose
    private String email;
    @Expose
    @SerializedName("otpVia")
    private String otpVia;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("sendOtpVia")
    private String sendOtpVia;
    @Expose
    @SerializedName("otpId")
    private String otpId;

    /**
     * A no-argument form, for filling the fields later through setters, including email, which the
     * other public constructor leaves null.
     */
    public OTPRequestModel() {}

    /**
     * The parameter order (phone, country code, country, otpVia, sendOtpVia, otpId) differs from
     * the field order, so callers must match positions by parameter and not by field.
     */
    public OTPRequestModel(String phnNo, String cCode, String country,String otpVia,String sendOtpVia,String otpId) {
        this.cCode = cCode;
        this.phnNo = phnNo;
        this.country = country;
        this.otpVia = otpVia;
        this.sendOtpVia = sendOtpVia;
        this.otpId = otpId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOtpId() {
        return otpId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public String getOtpVia() {
        return otpVia;
    }

    public void setOtpVia(String otpVia) {
        this.otpVia = otpVia;
    }

    public String getPhnNo() {
        return phnNo;
    }

    public void setPhnNo(String phnNo) {
        this.phnNo = phnNo;
    }

    public String getSendOtpVia() {
        return sendOtpVia;
    }

    public void setSendOtpVia(String sendOtpVia) {
        this.sendOtpVia = sendOtpVia;
    }

    public String getcCode() {
        return cCode;
    }

    public void setcCode(String cCode) {
        this.cCode = cCode;
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is the contract with the Parcel constructor below, which reads the same
        // seven strings in the same order. A new field must go in at the same position in both, or
        // every later value shifts. Null strings are written and read back as null.
        parcel.writeString(phnNo);
        parcel.writeString(cCode);
        parcel.writeString(email);
        parcel.writeString(otpVia);
        parcel.writeString(country);
        parcel.writeString(sendOtpVia);
        parcel.writeString(otpId);
    }

    public OTPRequestModel(Parcel parcel) {
        phnNo = parcel.readString();
        cCode = parcel.readString();
        email = parcel.readString();
        otpVia = parcel.readString();
        country =parcel.readString();
        sendOtpVia =parcel.readString();
        otpId = parcel.readString();

    }

    /**
     * The Parcelable contract requires this static CREATOR; it rebuilds instances through the
     * Parcel constructor.
     */
    public static final Creator<OTPRequestModel> CREATOR = new Creator<OTPRequestModel>() {
        @Override
        public OTPRequestModel createFromParcel(Parcel parcel) {
            return new OTPRequestModel(parcel);
        }

        @Override
        public OTPRequestModel[] newArray(int i) {
            return new OTPRequestModel[i];
        }
    };
}

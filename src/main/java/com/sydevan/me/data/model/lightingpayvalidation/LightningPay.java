/*
 * Holds lightning pay values parsed by Gson: an integer flag, a sub-user restriction, a maximum
 * amount, an FAQ id, a timer value and a nested LightPayTerms. Every field is a boxed type or an
 * object and goes through Parcel.writeValue and readValue, so values missing from the JSON stay
 * null across parcelling. The constructor must read the six values in the order writeToParcel
 * writes them.
 */
package com.sydevan.me.data.model.lightingpayvalidation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LightningPay implements Parcelable {

    @SerializedName("lightningPay")
    @Expose
    private Integer lightningPay;
    @SerializedName("light_pay_disabled_for_sub_users")
    @Expose
    private Boolean lightPayDisabledForSubUsers;
    @SerializedName("light_pay_max_amount")
    @Expose
    private Integer lightPayMaxAmount;
    @SerializedName("light_pay_faqId")
    @Expose
    private Integer lightPayFaqId;
    @SerializedName("light_pay_pre_timmer")
    @Expose
    private Integer lightPayPreTimmer;
    @SerializedName("light_pay_terms")
    @Expose
    private LightPayTerms lightPayTerms;

    /**
     * Gson uses this no-argument constructor before filling the fields from JSON.
     */
    public LightningPay() {
    }

    /**
     * Each readValue call consumes the type tag that writeValue placed before the value and then
     * casts it. LightPayTerms is read with its own class loader so that its CREATOR can be found.
     */
    public LightningPay(Parcel in) {
        lightningPay = (Integer) in.readValue(Integer.class.getClassLoader());
        lightPayDisabledForSubUsers = (Boolean) in.readValue(Boolean.class.getClassLoader());
        lightPayMaxAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        lightPayFaqId = (Integer) in.readValue(Integer.class.getClassLoader());
        lightPayPreTimmer = (Integer) in.readValue(Integer.class.getClassLoader());
        lightPayTerms = (LightPayTerms) in.readValue(LightPayTerms.class.getClassLoader());
    }

    public static final Creator<LightningPay> CREATOR = new Creator<LightningPay>() {
        @Override
        public LightningPay createFromParcel(Parcel in) {
            return new LightningPay(in);
        }

        @Override
        public LightningPay[] newArray(int size) {
            return new LightningPay[size];
        }
    };

    public Boolean getLightPayDisabledForSubUsers() {
        return lightPayDisabledForSubUsers;
    }

    public Integer getLightPayFaqId() {
        return lightPayFaqId;
    }

    public Integer getLightPayMaxAmount() {
        return lightPayMaxAmount;
    }

    public Integer getLightPayPreTimmer() {
        return lightPayPreTimmer;
    }

    public LightPayTerms getLightPayTerms() {
        return lightPayTerms;
    }

    public Integer getLightningPay() {
        return lightningPay;
    }

    public void setLightPayDisabledForSubUsers(Boolean lightPayDisabledForSubUsers) {
        this.lightPayDisabledForSubUsers = lightPayDisabledForSubUsers;
    }

    public void setLightPayFaqId(Integer lightPayFaqId) {
        this.lightPayFaqId = lightPayFaqId;
    }

    public void setLightPayMaxAmount(Integer lightPayMaxAmount) {
        this.lightPayMaxAmount = lightPayMaxAmount;
    }

    public void setLightPayPreTimmer(Integer lightPayPreTimmer) {
        this.lightPayPreTimmer = lightPayPreTimmer;
    }

    public void setLightPayTerms(LightPayTerms lightPayTerms) {
        this.lightPayTerms = lightPayTerms;
    }

    public void setLightningPay(Integer lightningPay) {
        this.lightningPay = lightningPay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(lightningPay);
        dest.writeValue(lightPayDisabledForSubUsers);
        dest.writeValue(lightPayMaxAmount);
        dest.writeValue(lightPayFaqId);
        dest.writeValue(lightPayPreTimmer);
        // For a Parcelable, writeValue writes a tag and class name and then the object's own
        // writeToParcel output, which is why the constructor reads it back through readValue.
        dest.writeValue(lightPayTerms);
    }
}

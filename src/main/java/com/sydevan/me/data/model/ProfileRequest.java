/*
 * Request body of profile data that Gson turns into JSON under the keys name, email, cCode, phnNo,
 * isGuest and createProfileVia. Callers choose between two constructors, one with and one without
 * the via value, and can adjust any field through setters before sending.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileRequest {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("cCode")
    @Expose
    private String cCode;

    @SerializedName("phnNo")
    @Expose
    private String phnNo;

    /**
     * No constructor sets this, so it stays 0 until setIsGuest runs. As a primitive it is never
     * null, so Gson always includes it.
     */
    @SerializedName("isGuest")
    @Expose
    private int isGuest;

    @SerializedName("createProfileVia")
    @Expose
    private String createProfileVia;

    /**
     * Parameters come as phone, email, name, code, which is not the field order, so swapping two
     * of these String arguments compiles without error. createProfileVia stays null, and Gson's
     * default settings leave null fields out of the output.
     */
    public ProfileRequest(String phnNo,String email,String name,String cCode) {
        this.phnNo = phnNo;
        this.email = email;
        this.name = name;
        this.cCode = cCode;
    }
    /**
     * Works like the four-argument form but also stores via as createProfileVia.
     */
    public ProfileRequest(String phnNo,String email,String name,String cCode,String via) {
        this.phnNo = phnNo;
        this.email = email;
        this.name = name;
        this.cCode = cCode;
        this.createProfileVia = via;
    }
    public String getCreateProfileVia() {
        return createProfileVia;
    }

    public String getEmail() {
        return email;
    }

    public int getIsGuest() {
        return isGuest;
    }

    public String getName() {
        return name;
    }

    public String getPhnNo() {
        return phnNo;
    }

    public String getcCode() {
        return cCode;
    }

    public void setCreateProfileVia(String createProfileVia) {
        this.createProfileVia = createProfileVia;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsGuest(int isGuest) {
        this.isGuest = isGuest;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhnNo(String phnNo) {
        this.phnNo = phnNo;
    }

    public void setcCode(String cCode) {
        this.cCode = cCode;
    }
}

/*
 * Carries two strings, keyed En and Ar in JSON, plus a boolean flag, parsed by Gson and moved as a
 * Parcelable whose constructor reads the three values in the order writeToParcel writes them.
 */
package com.sydevan.me.data.model.lightingpayvalidation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LightPayTerms implements Parcelable {

    @SerializedName("En")
    @Expose
    private String en;
    @SerializedName("Ar")
    @Expose
    private String ar;
    @SerializedName("ADDITIONAL_INFO_VISIBILITY")
    @Expose
    private boolean ADDITIONAL_INFO_VISIBILITY;

    /**
     * Gson uses this no-argument constructor to create the object before it sets fields from JSON.
     */
    public LightPayTerms() {
    }

    public LightPayTerms(Parcel in) {
        // readValue pairs with writeValue, which writes a type tag before each value, so a null
        // string comes back as null.
        en = (String) in.readValue(String.class.getClassLoader());
        ar = (String) in.readValue(String.class.getClassLoader());
        // The flag is stored as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        ADDITIONAL_INFO_VISIBILITY = in.readByte() != 0;
    }

    public static final Creator<LightPayTerms> CREATOR = new Creator<LightPayTerms>() {
        @Override
        public LightPayTerms createFromParcel(Parcel in) {
            return new LightPayTerms(in);
        }

        @Override
        public LightPayTerms[] newArray(int size) {
            return new LightPayTerms[size];
        }
    };

    public boolean getADITIONAL_INFO_VISIBILITY() {
        return ADDITIONAL_INFO_VISIBILITY;
    }

    public String getAr() {
        return ar;
    }

    public String getEn() {
        return en;
    }

    public void setADITIONAL_INFO_VISIBILITY(boolean ADDITIONAL_INFO_VISIBILITY) {
        this.ADDITIONAL_INFO_VISIBILITY = ADDITIONAL_INFO_VISIBILITY;
    }

    public void setAr(String ar) {
        this.ar = ar;
    }

    public void setEn(String en) {
        this.en = en;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(en);
        dest.writeValue(ar);
        dest.writeByte((byte) (ADDITIONAL_INFO_VISIBILITY ? 1 : 0));
    }
}

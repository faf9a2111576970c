/*
 * Holds a name in English and Arabic, which Gson decodes from "En" and "Ar" and which travels
 * through Android Parcels in the order en then ar. getLocalizedName chooses between the two using
 * the language stored in AppPreferences.
 */
package com.sydevan.me.data.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSession;
import app.core.common.support.internal.misc.StringUtils;

public class TagName implements Parcelable {

    @Expose
    @SerializedName("En")
    private String en;
    @Expose
    @SerializedName("Ar")
    private String ar;

    public TagName(String en, String ar) {
        this.en = en;
        this.ar = ar;
    }

    /**
     * Reads en and then ar, matching the order writeToParcel writes them.
     */
    public TagName(Parcel in) {
        en = in.readString();
        ar = in.readString();
    }

    public static final Creator<TagName> CREATOR = new Creator<TagName>() {
        @Override
        public TagName createFromParcel(Parcel in) {
            return new TagName(in);
        }

        @Override
        public TagName[] newArray(int size) {
            return new TagName[size];
        }
    };

    public String getAr() {
        return ar;
    }

    public String getEn() {
        return en;
    }

    /**
     * Returns ar only when the stored language equals "Ar" ignoring case, such as "ar" or "AR". A
     * null, empty or any other language falls back to en, and the chosen value may itself be null.
     */
    public String getLocalizedName() {
        String language = AppPreferences.getInstance().getLanguage();
        if (!StringUtils.isNullOrEmpty(language)) {
            // ensures the session singleton is created
            AppSession.getInstance();
            if (language.equalsIgnoreCase("Ar")) {
                return ar;
            }
        }
        return en;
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
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(en);
        parcel.writeString(ar);
    }
}

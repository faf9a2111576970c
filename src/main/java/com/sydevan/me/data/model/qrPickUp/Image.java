/*
 * Holds an English and an Arabic image string, filled from JSON keys "En" and "Ar" through Gson,
 * and passes them between Android components as a Parcelable. getLocalizedImage picks one of the
 * two based on the language stored in AppPreferences. The parcel constructor must read the fields
 * in the same order that writeToParcel writes them.
 */
package com.sydevan.me.data.model.qrPickUp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSession;
import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.StringUtils;

public class Image implements Parcelable {

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    @SerializedName("En")
    @Expose
    private String enImage;

    @SerializedName("Ar")
    @Expose
    private String arImage;

    /**
     * Reads enImage then arImage, matching the order in writeToParcel; swapping either side would
     * swap the two languages.
     */
    public Image(Parcel in) {
        enImage = in.readString();
        arImage = in.readString();
    }

    public String getArImage() {
        return arImage;
    }

    public String getEnImage() {
        return enImage;
    }

    public void setArImage(String arImage) {
        this.arImage = arImage;
    }

    public void setEnImage(String enImage) {
        this.enImage = enImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(enImage);
        parcel.writeString(arImage);
    }

    /**
     * Returns arImage only when the stored language equals "Ar" ignoring case, so "ar" picks
     * arImage; an empty language or any other value, such as "en", falls back to enImage.
     */
    public String getLocalizedImage() {
        String local = AppPreferences.getInstance().getLanguage();
        if (!StringUtils.isEmpty(local)) {
            // Lazily creates the shared session instance
            if (AppSession.instance == null) {
                AppSession.instance = new AppSession();
            }
            if (AppSession.instance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            if (local.equalsIgnoreCase("Ar")) {
                return arImage;
            }
        }
        return enImage;
    }
}

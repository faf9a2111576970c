/*
 * Groups pizza variations under a key in English and Arabic and an orientation string, as read by
 * Gson. getData hands out the variations only to a ConfigurableProductOption whose orientation
 * matches, and getKey picks the key text for the current app language. The Parcel form writes
 * orientation, keyEn, keyAr and then the variation list, which is not the field declaration order;
 * the Parcel constructor reads in that same order.
 */
package com.sydevan.me.data.model.pizza;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydevan.me.data.model.ConfigurableProductOption;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.core.common.support.internal.misc.AppPreferences;

public class PizzaBundle implements Parcelable {
    @Expose
    @SerializedName("key_en")
    private String keyEn;
    @Expose
    @SerializedName("key_ar")
    private String keyAr;
    @Expose
    @SerializedName("orientation")
    private String orientation;
    @Expose
    @SerializedName("variations")
    private List<Variation> variations = null;


    public PizzaBundle(Parcel in) {
        this.orientation = in.readString();
        this.keyEn = in.readString();
        this.keyAr = in.readString();
        this.variations = in.createTypedArrayList(Variation.CREATOR);
    }

    /**
     * Compares orientations ignoring case, so "AB" matches "ab", and returns the shared variations
     * list itself. It returns null when they differ or when this bundle's orientation is null.
     * type and its orientation must be non-null, or the call throws NullPointerException.
     */
    public List<Variation> getData(ConfigurableProductOption type) {
        if (type.getOrientation().equalsIgnoreCase(this.getOrientation())) {
           return getVariations();
        }
        return null;
    }

    public String getKey() {
        // Reads the language flag on every call, so the result follows the current setting. It can
        // be null if that language's key was absent from the JSON.
        return AppPreferences.getInstance().isArabic() ? keyAr : keyEn;
    }

    public String getKeyAr() {
        return keyAr;
    }

    public String getKeyEn() {
        return keyEn;
    }

    public String getOrientation() {
        return orientation;
    }

    public List<Variation> getVariations() {
        return variations;
    }

    public void setKeyAr(String keyAr) {
        this.keyAr = keyAr;
    }

    public void setKeyEn(String keyEn) {
        this.keyEn = keyEn;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setVariations(List<Variation> variations) {
        this.variations = variations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orientation);
        dest.writeString(this.keyEn);
        dest.writeString(this.keyAr);
        dest.writeTypedList(this.variations);
    }

    public static final Creator<PizzaBundle> CREATOR = new Creator<PizzaBundle>() {
        @Override
        public PizzaBundle createFromParcel(Parcel source) {
            return new PizzaBundle(source);
        }

        @Override
        public PizzaBundle[] newArray(int size) {
            return new PizzaBundle[size];
        }
    };
}

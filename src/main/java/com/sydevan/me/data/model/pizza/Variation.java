/*
 * Describes one selectable variation, with a key, subtitle and alternate key in English and
 * Arabic, a remote image name and a local drawable name. The language getters pick between the
 * pairs using AppPreferences.isArabic at call time. getImage turns the stored file name into a
 * full URL from AppPreferences settings, and getImageLocal resolves a drawable by name, falling
 * back to a placeholder. All eight strings are parcelled in declaration order, and the Parcel
 * constructor must read them back in that same order.
 */
package com.sydevan.me.data.model.pizza;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ph.egypt.R;

import app.core.common.support.internal.misc.AppPreferences;

public class Variation implements Parcelable {

    @Expose
    @SerializedName("key_en")
    private String keyEn;
    @Expose
    @SerializedName("key_ar")
    private String keyAr;
    @Expose
    @SerializedName("subtitle_en")
    private String subtitleEn;
    @Expose
    @SerializedName("subtitle_ar")
    private String subtitleAr;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("image_local")
    private String imageLocal;
    @Expose
    @SerializedName("alternate_key_en")
    private String alternateKeyEn;
    @Expose
    @SerializedName("alternate_key_ar")
    private String alternateKeyAr;

    /**
     * Reads the eight strings in exactly the order writeToParcel writes them, from keyEn through
     * alternateKeyAr.
     */
    public Variation(Parcel in) {
        this.keyEn = in.readString();
        this.keyAr = in.readString();
        this.subtitleEn = in.readString();
        this.subtitleAr = in.readString();
        this.image = in.readString();
        this.imageLocal = in.readString();
        this.alternateKeyEn = in.readString();
        this.alternateKeyAr = in.readString();
    }

    /**
     * Chooses the Arabic or English alternate key from the language flag at call time. The result
     * may be null when that key was absent.
     */
    public String getAlternateKey() {
        return AppPreferences.getInstance().isArabic() ? alternateKeyAr : alternateKeyEn;
    }

    public String getAlternateKeyAr() {
        return alternateKeyAr;
    }

    public String getAlternateKeyEn() {
        return alternateKeyEn;
    }

    /**
     * The URL is the home image URL, then the country code, then "/productvariants/", the menu
     * identifier, "/" and the stored name. For example, base "B", country "eg", menu "m1" and
     * image "x.png" give "Begproductvariants/m1/x.png", so the base supplies any separator before
     * the country code. A null image ends the URL with the text "null". setImage therefore takes a
     * bare file name, not a URL.
     */
    public String getImage() {
        return AppPreferences.getInstance().getHomeImageUrl() + AppPreferences.getInstance().getCountryCode() + "/" + "productvariants" + "/" + AppPreferences.getInstance().getMenuIdentifier() + "/" + image;
    }

    /**
     * Looks up imageLocal as a drawable name in the app's own package. getIdentifier returns 0
     * when nothing matches, so only a positive id is used. A zero id or any exception during the
     * lookup gives the placeholder logo instead. imageLocal has no setter, so only Gson or the
     * Parcel sets it.
     */
    public int getImageLocal(Context context) {
        try {
            int drawableResourceId = context.getResources().getIdentifier(imageLocal, "drawable", context.getApplicationInfo().packageName);
            if (drawableResourceId > 0) {
                return drawableResourceId;
            }
        } catch (Exception e) {

        }
        return R.drawable.ph_placeholder_logo;
    }

    /**
     * Chooses the Arabic or English key from the language flag each time it is called.
     */
    public String getKey() {
        return AppPreferences.getInstance().isArabic() ? keyAr : keyEn;
    }

    public String getKeyAr() {
        return keyAr;
    }

    public String getKeyEn() {
        return keyEn;
    }

    /**
     * Chooses the subtitle the same way as getKey, so it may be null when that language's subtitle
     * was not supplied.
     */
    public String getSubtitle() {
        return AppPreferences.getInstance().isArabic() ? subtitleAr : subtitleEn;
    }

    public String getSubtitleAr() {
        return subtitleAr;
    }

    public String getSubtitleEn() {
        return subtitleEn;
    }

    public void setAlternateKeyAr(String alternateKeyAr) {
        this.alternateKeyAr = alternateKeyAr;
    }

    public void setAlternateKeyEn(String alternateKeyEn) {
        this.alternateKeyEn = alternateKeyEn;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setKeyAr(String keyAr) {
        this.keyAr = keyAr;
    }

    public void setKeyEn(String keyEn) {
        this.keyEn = keyEn;
    }

    public void setSubtitleAr(String subtitleAr) {
        this.subtitleAr = subtitleAr;
    }

    public void setSubtitleEn(String subtitleEn) {
        this.subtitleEn = subtitleEn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw image and imageLocal names, not the URL built by getImage, so the rebuilt
        // object produces its URL from the AppPreferences values current at that time.
        dest.writeString(this.keyEn);
        dest.writeString(this.keyAr);
        dest.writeString(this.subtitleEn);
        dest.writeString(this.subtitleAr);
        dest.writeString(this.image);
        dest.writeString(this.imageLocal);
        dest.writeString(this.alternateKeyEn);
        dest.writeString(this.alternateKeyAr);
    }

    /**
     * Android calls this to rebuild Variation objects, including the elements of PizzaBundle's
     * typed list.
     */
    public static final Creator<Variation> CREATOR = new Creator<Variation>() {
        @Override
        public Variation createFromParcel(Parcel source) {
            return new Variation(source);
        }

        @Override
        public Variation[] newArray(int size) {
            return new Variation[size];
        }
    };
}

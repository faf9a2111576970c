/*
 * Describes one address sub type read from JSON: a type key, enable, visible, default and
 * coming-soon flags, a sort sequence, two image strings, and English and Arabic names. compareTo
 * orders entries by sequence, so a list can be sorted with Collections.sort. getLocalizedName
 * picks nameAr or name from the app's language preference. The Parcelable methods write and read
 * the ten fields in one fixed order, storing each boolean as a single byte.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.core.common.support.internal.misc.AppPreferences;

/**
 * Implements raw Comparable, so compareTo accepts any Object. A value that is not an
 * AddressSubType compares as equal.
 */
public class AddressSubType implements Parcelable, Comparable {

    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("enable")
    private boolean enable;
    @Expose
    @SerializedName("visible")
    private boolean visible;
    @Expose
    @SerializedName("default")
    private boolean isDefault;
    @Expose
    @SerializedName("sequence")
    private int sequence;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("imageAlt")
    @Expose
    private String imageAlt;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("nameAr")
    @Expose
    private String nameAr;
    @SerializedName("comingSoon")
    @Expose
    private boolean comingSoon;

    /**
     * Sets only type and enable. The other fields keep their Java defaults (null, false, 0) until
     * setters or Gson fill them.
     */
    public AddressSubType(String type, boolean enable) {
        this.enable = enable;
        this.type = type;
    }

    @Override
    public int compareTo(Object o) {
        if (o instanceof AddressSubType) {
            // Example: sequences 2 and 5 give 2 - 5 = -3, so the entry with sequence 2 sorts
            // first. Equal sequences give 0 and keep no defined order between them.
            return (this.sequence - ((AddressSubType) o).getSequence());
        }
        return 0;
    }

    public String getImage() {
        return image;
    }

    public String getImageAlt() {
        return imageAlt;
    }

    public String getLocalizedName() {
        // The language is checked on every call, so the result follows a language switch. For an
        // Arabic user with a null nameAr, the method returns null rather than name.
        if (AppPreferences.getInstance().isArabic())
            return nameAr;
        else
            return name;
    }

    public String getName() {
        return name;
    }

    public String getNameAr() {
        return nameAr;
    }

    public int getSequence() {
        return sequence;
    }

    public String getType() {
        return type;
    }

    public boolean isComingSoon() {
        return comingSoon;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isVisible() {
        return visible;
    }


    public void setComingSoon(boolean comingSoon) {
        this.comingSoon = comingSoon;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageAlt(String imageAlt) {
        this.imageAlt = imageAlt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * This order is the parcel format. The Parcel constructor must read the same fields in the
     * same positions, so a new field has to be added at the same spot in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sequence);
        dest.writeString(this.image);
        dest.writeString(this.imageAlt);
        dest.writeString(this.name);
        dest.writeString(this.nameAr);
        dest.writeByte(this.comingSoon ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its Java default.
     */
    public AddressSubType() {
    }

    public AddressSubType(Parcel in) {
        this.type = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 or 0 written for each boolean.
        this.enable = in.readByte() != 0;
        this.visible = in.readByte() != 0;
        this.isDefault = in.readByte() != 0;
        this.sequence = in.readInt();
        this.image = in.readString();
        this.imageAlt = in.readString();
        this.name = in.readString();
        this.nameAr = in.readString();
        this.comingSoon = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddressSubType> CREATOR = new Creator<AddressSubType>() {
        @Override
        public AddressSubType createFromParcel(Parcel source) {
            return new AddressSubType(source);
        }

        @Override
        public AddressSubType[] newArray(int size) {
            return new AddressSubType[size];
        }
    };
}

/*
 * Holds one image or media entry of a menu category as four strings that Gson fills from the JSON
 * keys src, alt, resolution and type. Android Parcel can copy it between components. writeToParcel
 * and the Parcel constructor must keep the same field order, and CREATOR is what CategoryModel
 * uses to rebuild its asset list.
 */
package com.sydevan.me.data.model.menu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Asset implements Parcelable
{

    @Expose
    @SerializedName("src")
    private String src;
    @Expose
    @SerializedName("alt")
    private String alt;
    @Expose
    @SerializedName("resolution")
    private String resolution;
    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Rebuilds assets through the Parcel constructor; list readers such as createTypedArrayList
     * call it once per element.
     */
    public static final Creator<Asset> CREATOR = new Creator<Asset>() {
        @Override
        public Asset createFromParcel(Parcel in) {
            return new Asset(in);
        }

        @Override
        public Asset[] newArray(int size) {
            return new Asset[size];
        }
    };

    public Asset(String src, String alt, String resolution, String type)
    {
        this.src = src;
        this.alt = alt;
        this.resolution = resolution;
        this.type = type;
    }

    public String getAlt()
    {
        return alt;
    }

    public String getResolution()
    {
        return resolution;
    }

    public String getSrc()
    {
        return src;
    }

    public String getType()
    {
        return type;
    }

    public void setAlt(String alt)
    {
        this.alt = alt;
    }

    public void setResolution(String resolution)
    {
        this.resolution = resolution;
    }

    public void setSrc(String src)
    {
        this.src = src;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The Parcel constructor reads back in this order: src, alt, resolution, type. A null
        // string is written as null and read back as null, so absent JSON values survive the copy.
        parcel.writeString(src);
        parcel.writeString(alt);
        parcel.writeString(resolution);
        parcel.writeString(type);
    }

    public Asset(Parcel parcel) {
        this.src = parcel.readString();
        this.alt = parcel.readString();
        this.resolution = parcel.readString();
        this.type = parcel.readString();
    }
}

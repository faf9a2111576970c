/*
 * Holds one image entry parsed from JSON (size, url, type and a free-form metadata object) and can
 * be passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * move url, then type, then size as strings, and CREATOR calls that constructor to rebuild an
 * instance.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductImage implements Parcelable {

    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("type")
    @Expose
    private String imageType;
    @SerializedName("other_meta_data")
    @Expose
    private Object otherMetaData;

    public String getImageType() {
        return imageType;
    }

    public Object getOtherMetaData() {
        return otherMetaData;
    }

    public String getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setOtherMetaData(Object otherMetaData) {
        this.otherMetaData = otherMetaData;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values carry no names, so this url, type, size order must match the reads in
        // ProductImage(Parcel). Swapping two lines would put one string into the other's field.
        dest.writeString(this.url);
        dest.writeString(this.imageType);
        dest.writeString(this.size);
    }

    public ProductImage() {
    }

    public ProductImage(Parcel in) {
        this.url = in.readString();
        this.imageType = in.readString();
        this.size = in.readString();
    }

    public static final Creator<ProductImage> CREATOR = new Creator<ProductImage>() {
        @Override
        public ProductImage createFromParcel(Parcel source) {
            return new ProductImage(source);
        }

        @Override
        public ProductImage[] newArray(int size) {
            return new ProductImage[size];
        }
    };
}

/*
 * Pairs an integer tag id with a product asset string, which Gson fills from "tagId" and
 * "product_asset" and which can be sent through Android Parcels. The Parcel constructor must read
 * the int and then the string, the order writeToParcel writes them. A missing tagId key leaves the
 * id at 0.
 */
package com.sydevan.me.data.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagAssetModel implements Parcelable {

    @Expose
    @SerializedName("tagId")
    private int tagId;
    /**
     * The field name differs from the JSON key product_asset. The field can be renamed, but the
     * SerializedName value must stay as it is.
     */
    @Expose
    @SerializedName("product_asset")
    private String productAsset;

    public TagAssetModel(Parcel in) {
        tagId = in.readInt();
        productAsset = in.readString();
    }

    public static final Creator<TagAssetModel> CREATOR = new Creator<TagAssetModel>() {
        @Override
        public TagAssetModel createFromParcel(Parcel in) {
            return new TagAssetModel(in);
        }

        @Override
        public TagAssetModel[] newArray(int size) {
            return new TagAssetModel[size];
        }
    };

    public String getProductAsset() {
        return productAsset;
    }

    public int getTagId() {
        return tagId;
    }

    public void setProductAsset(String productAsset) {
        this.productAsset = productAsset;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(tagId);
        parcel.writeString(productAsset);
    }
}

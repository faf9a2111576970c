/*
 * Describes one search tag with a bilingual name, id, display position, image Asset and a selected
 * flag, decoded by Gson and passed through Android Parcels. getImage picks the selected or default
 * link from the Asset based on the current flag, so calling setSelected changes which image the
 * tag reports. Parceling writes name, id, position, asset and selected in that order, and the
 * Parcel constructor reads them back the same way.
 */
package com.sydevan.me.data.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.core.common.support.internal.misc.StringUtils;

public class TagDto implements Parcelable {
    @Expose
    @SerializedName("tagName")
    private TagName tagName;
    @Expose
    @SerializedName("tagId")
    private int tagId;
    @Expose
    @SerializedName("position")
    private int position;
    @Expose
    @SerializedName("asset")
    private Asset asset;
    @Expose
    @SerializedName("selected")
    private boolean selected;

    public TagDto(Parcel in) {
        tagName = in.readParcelable(TagName.class.getClassLoader());
        tagId = in.readInt();
        position = in.readInt();
        asset = in.readParcelable(Asset.class.getClassLoader());
        // Booleans travel as a byte: writeToParcel stores 1 or 0, and any non-zero byte reads back
        // as true.
        selected = in.readByte() != 0;
    }

    public static final Creator<TagDto> CREATOR = new Creator<TagDto>() {
        @Override
        public TagDto createFromParcel(Parcel in) {
            return new TagDto(in);
        }

        @Override
        public TagDto[] newArray(int size) {
            return new TagDto[size];
        }
    };

    public Asset getAsset() {
        return asset;
    }

    /**
     * Returns the selected link when selected is true, otherwise the default link. With no Asset,
     * or with a null or empty link, it returns "" so callers never get null. For example, selected
     * true with a null selectedLink yields "".
     */
    public String getImage() {
        String image = "";
        if (asset == null) {
            return image;
        }
        if (isSelected()) {
            image = asset.getSelectedLink();
        } else {
            image = asset.getDefaultLink();
        }
        return !StringUtils.isNullOrEmpty(image) ? image : "";
    }

    public int getPosition() {
        return position;
    }

    public int getTagId() {
        return tagId;
    }

    public TagName getTagName() {
        return tagName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAsset(Asset asset) {
        this.asset = asset;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagName(TagName tagName) {
        this.tagName = tagName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(tagName, i);
        parcel.writeInt(tagId);
        parcel.writeInt(position);
        parcel.writeParcelable(asset, i);
        parcel.writeByte((byte) (selected ? 1 : 0));
    }

    public TagDto(TagName tagName) {
        this.tagName = tagName;
    }
}

/*
 * Menu category from JSON, holding its products, that sorts by position, builds a cache key from
 * its identity fields when a title is set, and is passed between components as a Parcelable.
 * Parcel writing and reading follow one shared field order, which includes both the products list
 * and a second productsCache list.
 */
package com.sydevan.me.data.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Raw Comparable: compareTo casts its argument, so comparing with any other type throws
 * ClassCastException.
 */
public class CategoryDbDto implements Comparable, Parcelable {

    public static final Creator<CategoryDbDto> CREATOR = new Creator<CategoryDbDto>() {
        @Override
        public CategoryDbDto createFromParcel(Parcel in) {
            return new CategoryDbDto(in);
        }

        @Override
        public CategoryDbDto[] newArray(int size) {
            return new CategoryDbDto[size];
        }
    };
    @SerializedName("id")
    @Expose
    public int id;

    @SerializedName("name")
    @Expose
    public String name;
    public String title;
    @SerializedName("products")
    @Expose
    public List<ProductDbDto> products = null;
    public String cacheKey;
    @SerializedName("isHidden")
    @Expose
    public String isHidden;
    @SerializedName("position")
    @Expose
    public int position;
    @SerializedName("menuId")
    @Expose
    public int menuId;
    @SerializedName("language")
    @Expose
    public String language;
    @SerializedName("categoryCode")
    public String categoryCode;
    @SerializedName("country")
    @Expose
    public String country;
    @SerializedName("menuTempId")
    @Expose
    public int menuTempId;
    public int rowCount;
    public List<ProductDbDto> productsCache;

    public CategoryDbDto() {
    }

    /**
     * Builds cacheKey from language, menuId, menuTempId, id and country as they are at this
     * moment, so those fields must be set first; with en, 3, 7, 12 and ae the key is en#3#7#12#ae,
     * and a null language appears as the text null.
     */
    public void setTitle(String title) {
        this.title = title;
        this.cacheKey = language + "#" + menuId + "#" + menuTempId + "#" + id + "#" + country;
    }

    @Override
    public int compareTo(Object o) {
        // Orders ascending by position: positions 2 and 5 give 2 - 5 = -3, placing this category
        // first.
        return this.position - ((CategoryDbDto) o).position;
    }

    /**
     * Compares id, rowCount, cacheKey, title, language, name, menuId and position; products,
     * country and menuTempId count only through cacheKey.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CategoryDbDto)) return false;
        CategoryDbDto that = (CategoryDbDto) o;
        return id == that.id &&
                rowCount == that.rowCount &&
                Objects.equals(cacheKey, that.cacheKey) &&
                Objects.equals(title, that.title) &&
                Objects.equals(language, that.language) &&
                Objects.equals(name, that.name) &&
                menuId == that.menuId &&
                position == that.position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both product lists are written with writeTypedList; a null list is written as a marker and
     * comes back null from createTypedArrayList in the constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.cacheKey);
        dest.writeTypedList(this.productsCache);
        dest.writeInt(this.rowCount);
        dest.writeInt(this.id);
        dest.writeInt(this.position);
        dest.writeString(this.name);
        dest.writeTypedList(this.products);
        dest.writeInt(this.menuId);
        dest.writeString(this.language);
        dest.writeString(this.isHidden);
        dest.writeString(this.categoryCode);
        dest.writeString(this.country);
        dest.writeInt(this.menuTempId);
    }

    public CategoryDbDto(Parcel in) {
        this.title = in.readString();
        this.cacheKey = in.readString();
        this.productsCache = in.createTypedArrayList(ProductDbDto.CREATOR);
        this.rowCount = in.readInt();
        this.id = in.readInt();
        this.position = in.readInt();
        this.name = in.readString();
        this.products = in.createTypedArrayList(ProductDbDto.CREATOR);
        this.menuId = in.readInt();
        this.language = in.readString();
        this.isHidden = in.readString();
        this.categoryCode = in.readString();
        this.country = in.readString();
        this.menuTempId = in.readInt();
    }
}

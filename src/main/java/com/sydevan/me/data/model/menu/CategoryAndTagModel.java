/*
 * Wraps the categories and tags lists of one JSON response so both can be handed across Android
 * components in a single Parcel.
 */
package com.sydevan.me.data.model.menu;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydevan.me.data.model.search.TagDto;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryAndTagModel implements Parcelable {

    @Expose
    @SerializedName("categories")
    private List<CategoryModel> categoryModels;
    @Expose
    @SerializedName("tags")
    private List<TagDto> tags;

    public List<CategoryModel> getCategoryModels() {
        return categoryModels;
    }

    public List<TagDto> getTags() {
        return tags;
    }

    public void setCategoryModels(List<CategoryModel> categoryModels) {
        this.categoryModels = categoryModels;
    }

    public void setTags(List<TagDto> tags) {
        this.tags = tags;
    }

    /**
     * Each list is rebuilt with its element type's CREATOR, so CategoryModel and TagDto must stay
     * Parcelable for this to work.
     */
    public static final Creator<CategoryAndTagModel> CREATOR = new Creator<CategoryAndTagModel>() {
        @Override
        public CategoryAndTagModel createFromParcel(Parcel in) {
            return new CategoryAndTagModel(in);
        }

        @Override
        public CategoryAndTagModel[] newArray(int size) {
            return new CategoryAndTagModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Categories go first and tags second, the same order the Parcel constructor reads them. A
        // null list is written as a -1 count and comes back null rather than empty.
        parcel.writeTypedList(categoryModels);
        parcel.writeTypedList(tags);
    }

    public CategoryAndTagModel(Parcel parcel) {
        this.categoryModels = parcel.createTypedArrayList(CategoryModel.CREATOR);
        this.tags = parcel.createTypedArrayList(TagDto.CREATOR);
    }
}

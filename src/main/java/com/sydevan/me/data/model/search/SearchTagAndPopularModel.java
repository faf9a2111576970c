/*
 * Bundles the tag list and popular-search list that Gson reads from "tagsData" and
 * "popularSearches", and lets the bundle cross Android components as a Parcelable. writeToParcel
 * writes the tag list before the popular list. The Parcel constructor reads them back in that same
 * order using each element type's CREATOR.
 */
package com.sydevan.me.data.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchTagAndPopularModel implements Parcelable {
    @Expose
    @SerializedName("tagsData")
    private List<TagDto> tagsData = null;
    @Expose
    @SerializedName("popularSearches")
    private List<PopularSearchDto> popularSearches = null;

    public SearchTagAndPopularModel(Parcel in) {
        // createTypedArrayList returns null for a list that writeTypedList wrote as null, so null
        // lists survive a round trip. The field initializers are overwritten here either way.
        tagsData = in.createTypedArrayList(TagDto.CREATOR);
        popularSearches = in.createTypedArrayList(PopularSearchDto.CREATOR);
    }



    public static final Creator<SearchTagAndPopularModel> CREATOR = new Creator<SearchTagAndPopularModel>() {
        @Override
        public SearchTagAndPopularModel createFromParcel(Parcel in) {
            return new SearchTagAndPopularModel(in);
        }

        @Override
        public SearchTagAndPopularModel[] newArray(int size) {
            return new SearchTagAndPopularModel[size];
        }
    };

    public List<PopularSearchDto> getPopularSearches() {
        return popularSearches;
    }

    public List<TagDto> getTagsData() {
        return tagsData;
    }

    public void setPopularSearches(List<PopularSearchDto> popularSearches) {
        this.popularSearches = popularSearches;
    }

    public void setTagsData(List<TagDto> tagsData) {
        this.tagsData = tagsData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(tagsData);
        parcel.writeTypedList(popularSearches);
    }
}

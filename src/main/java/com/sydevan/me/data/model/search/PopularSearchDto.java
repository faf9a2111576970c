/*
 * Represents one popular search, an id plus bilingual TagName text, which Gson fills from JSON and
 * which can pass through Android Parcels. writeToParcel writes the id string and then the TagName
 * parcelable. The Parcel constructor reads them back in that same order.
 */
package com.sydevan.me.data.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PopularSearchDto implements Parcelable {

    @Expose
    @SerializedName("searchId")
    private String searchId;
    @Expose
    @SerializedName("searchText")
    private TagName searchText;

    public PopularSearchDto(String searchId, TagName searchText) {
        this.searchId = searchId;
        this.searchText = searchText;
    }

    public String getSearchId() {
        return searchId;
    }

    public TagName getSearchText() {
        return searchText;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setSearchText(TagName searchText) {
        this.searchText = searchText;
    }

    public PopularSearchDto(Parcel in) {
        searchId = in.readString();
        // The TagName class loader lets readParcelable find TagName's CREATOR. A null searchText
        // written by writeParcelable reads back as null.
        searchText = in.readParcelable(TagName.class.getClassLoader());
    }

    public static final Creator<PopularSearchDto> CREATOR = new Creator<PopularSearchDto>() {
        @Override
        public PopularSearchDto createFromParcel(Parcel in) {
            return new PopularSearchDto(in);
        }

        @Override
        public PopularSearchDto[] newArray(int size) {
            return new PopularSearchDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(searchId);
        parcel.writeParcelable(searchText, i);
    }
}

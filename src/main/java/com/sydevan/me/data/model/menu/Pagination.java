/*
 * Carries the paginate block of a category response: whether a next page exists, the count and the
 * limit. It can be read from JSON and copied through a Parcel.
 */
package com.sydevan.me.data.model.menu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Pagination implements Parcelable {

    @SerializedName("nextPage")
    private boolean nextPage;

    @SerializedName("count")
    private int count;

    @SerializedName("limit")
    private int limit;

    public int getCount() {
        return count;
    }

    public int getLimit() {
        return limit;
    }

    public boolean isNextPage() {
        return nextPage;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setNextPage(boolean nextPage) {
        this.nextPage = nextPage;
    }

    public static final Creator<Pagination> CREATOR = new Creator<Pagination>() {
        @Override
        public Pagination createFromParcel(Parcel in) {
            return new Pagination(in);
        }

        @Override
        public Pagination[] newArray(int size) {
            return new Pagination[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Pagination() {

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The boolean goes out as one byte, 1 for true and 0 for false, and reading treats any
        // nonzero byte as true. The order nextPage, count, limit must match readFromParcel and the
        // Parcel constructor.
        parcel.writeByte((byte) (this.nextPage ? 1 : 0));
        parcel.writeInt(this.count);
        parcel.writeInt(this.limit);
    }

    /**
     * Refills an existing instance in place with the same read sequence as the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        this.nextPage = in.readByte() != 0;
        this.count = in.readInt();
        this.limit=in.readInt();
    }

    public Pagination(Parcel in) {
        this.nextPage = in.readByte() != 0;
        this.count = in.readInt();
        this.limit=in.readInt();
    }
}

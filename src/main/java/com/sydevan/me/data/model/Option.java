/*
 * A variant choice read by Gson and carried as a Parcelable, with two kinds of state: the JSON
 * fields, of which only isSelected can change, and item, which is filled in on the device and also
 * travels in the parcel. Sorting goes by position, and equality by id, position, isSelected and
 * title.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One choice of a configurable product's variant (a size, a crust...). isSelected is 1 for the
 * chosen one; item is the product item that the current choices lead to, set on the device.
 */
public class Option implements Comparable<Option>, Cloneable, Parcelable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("position")
    @Expose
    private int position;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("isSelected")
    @Expose
    private int isSelected;
    @SerializedName("image")
    @Expose
    private String image;

    private Item item;

    public static final Creator<Option> CREATOR = new Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel in) {
            return new Option(in);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };

    public Option() {
    }

    protected Option(Parcel in) {
        id = in.readInt();
        position = in.readInt();
        title = in.readString();
        isSelected = in.readInt();
        image = in.readString();
        // Read as a nested Parcelable with Item's class loader, matching writeParcelable in
        // writeToParcel; a null item comes back null.
        item = in.readParcelable(Item.class.getClassLoader());
    }

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public String getImage() {
        return image;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // A shallow copy: the copy and the original share the same Item object until setItem is
        // called on one of them.
        return super.clone();
    }

    /**
     * Ascending by position.
     */
    @Override
    public int compareTo(Option o) {
        return Integer.compare(position, o.position);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Option)) {
            return false;
        }
        Option option = (Option) obj;
        // Because isSelected is compared, selecting an option makes it unequal to its earlier
        // unselected copy; image and item play no part.
        return id == option.id && position == option.position && isSelected == option.isSelected
                && Objects.equals(title, option.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, position, isSelected, title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(position);
        dest.writeString(title);
        dest.writeInt(isSelected);
        dest.writeString(image);
        dest.writeParcelable(item, flags);
    }
}

/*
 * Models one option step of a customizable product, filled by Gson from the exposed JSON keys and
 * passed between screens as a Parcelable. Steps sort by position and are copied with clone, which
 * gives each copy its own links. Equality rests on the id, the position, the add-on choice and the
 * links.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.core.common.support.internal.misc.ProductOption;

/**
 * One step of a deal or a customizable product: its kind (type: radio, checkbox, stepper), how
 * many links may be taken (minimumQty to maximumQty) and the products it links to. isAddon,
 * isDependent and isHidden are 1 or 0; isAddonSelected is the user's add-on choice on the device.
 */
public class BundleProductOptions implements Comparable<BundleProductOptions>, Cloneable, Parcelable, ProductOption {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("position")
    @Expose
    private int position;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("isAddon")
    @Expose
    private int isAddon;
    @SerializedName("isDependent")
    @Expose
    private int isDependent;
    @SerializedName("isHidden")
    @Expose
    private int isHidden;
    @SerializedName("minimumQty")
    @Expose
    private int minimumQty;
    @SerializedName("maximumQty")
    @Expose
    private int maximumQty;
    @SerializedName("productLinks")
    @Expose
    private List<ProductLinks> productLinksList;

    /**
     * Has no SerializedName or Expose annotation, and it travels through the Parcel as one byte: 1
     * for true, 0 for false.
     */
    public boolean isAddonSelected;

    public static final Creator<BundleProductOptions> CREATOR = new Creator<BundleProductOptions>() {
        @Override
        public BundleProductOptions createFromParcel(Parcel in) {
            return new BundleProductOptions(in);
        }

        @Override
        public BundleProductOptions[] newArray(int size) {
            return new BundleProductOptions[size];
        }
    };

    /**
     * Leaves every field at 0, null or false until it is set.
     */
    public BundleProductOptions() {
    }

    /**
     * Reads in the exact order writeToParcel writes: ids, texts, flags, quantities, links, then
     * the add-on byte. For example, reading type before title would put the title text into type.
     */
    protected BundleProductOptions(Parcel in) {
        id = in.readInt();
        position = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        type = in.readString();
        image = in.readString();
        isAddon = in.readInt();
        isDependent = in.readInt();
        isHidden = in.readInt();
        minimumQty = in.readInt();
        maximumQty = in.readInt();
        productLinksList = in.createTypedArrayList(ProductLinks.CREATOR);
        isAddonSelected = in.readByte() != 0;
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

    public String getSubtitle() {
        return subtitle;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public int getIsAddon() {
        return isAddon;
    }

    /**
     * Changes only the add-on flag; isAddonSelected is a separate field and is not touched.
     */
    public void setIsAddon(int isAddon) {
        this.isAddon = isAddon;
    }

    public int getIsDependent() {
        return isDependent;
    }

    public int getIsHidden() {
        return isHidden;
    }

    public int getMinimumQty() {
        return minimumQty;
    }

    public int getMaximumQty() {
        return maximumQty;
    }

    public List<ProductLinks> getProductLinksList() {
        return productLinksList;
    }

    /**
     * Stores the given list itself, so later changes to that list show up in this step.
     */
    public void setProductLinksList(List<ProductLinks> productLinksList) {
        this.productLinksList = productLinksList;
    }

    /**
     * Deep-copies the links, so that choices made on the copy leave this step as it is.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the primitives and the string references; only the link list needs
        // its own copy.
        BundleProductOptions step = (BundleProductOptions) super.clone();
        if (productLinksList != null) {
            // Each link is cloned into a new list and null entries stay null; a null list is left
            // null on the copy.
            List<ProductLinks> links = new ArrayList<>();
            for (ProductLinks link : productLinksList) {
                links.add(link == null ? null : (ProductLinks) link.clone());
            }
            step.productLinksList = links;
        }
        return step;
    }

    /**
     * Ascending by position.
     */
    @Override
    public int compareTo(BundleProductOptions o) {
        // Integer.compare is used instead of subtraction so extreme positions cannot overflow.
        // Positions 3 and 7 give a negative result, which places 3 first.
        return Integer.compare(position, o.position);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BundleProductOptions)) {
            return false;
        }
        BundleProductOptions other = (BundleProductOptions) obj;
        // Title, subtitle, type, image, the 1-or-0 flags and the quantities play no part here. Two
        // steps that differ only in those fields are equal.
        return id == other.id && position == other.position && isAddonSelected == other.isAddonSelected
                && Objects.equals(productLinksList, other.productLinksList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, position, title, subtitle);
    }

    /**
     * A bundle step is option type 0.
     */
    @Override
    public int getOptionType() {
        return 0;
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
        dest.writeString(subtitle);
        dest.writeString(type);
        dest.writeString(image);
        dest.writeInt(isAddon);
        dest.writeInt(isDependent);
        dest.writeInt(isHidden);
        dest.writeInt(minimumQty);
        dest.writeInt(maximumQty);
        // A null link list is written as a marker, which createTypedArrayList reads back as null.
        dest.writeTypedList(productLinksList);
        dest.writeByte((byte) (isAddonSelected ? 1 : 0));
    }
}

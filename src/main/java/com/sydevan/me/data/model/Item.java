/*
 * A sellable variant that Gson builds from JSON and that moves between screens as a Parcelable.
 * Equality and hashing key on id, sku and the three option ids, so two parses of the same variant
 * match in lists and maps, while sorting uses position only. getBundleProductOptions hands out a
 * fresh sorted list on each call, and clone also copies every step object, so a copy's steps can
 * change without touching this item.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * One sellable item of a configurable product: the option ids that lead to it (sel1Value,
 * sel2Value, sel3Value; 0 when unused), its prices and, for a deal, its steps.
 */
public class Item implements Comparable<Item>, Cloneable, Parcelable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("sku")
    @Expose
    private int sku;
    @SerializedName("position")
    @Expose
    private int position;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("longDesc")
    @Expose
    private String longDesc;
    /**
     * These three take part in equals and hashCode, so two items sharing id and sku but differing
     * in any option id are different items.
     */
    @SerializedName("sel1Value")
    @Expose
    private int sel1Value;
    @SerializedName("sel2Value")
    @Expose
    private int sel2Value;
    @SerializedName("sel3Value")
    @Expose
    private int sel3Value;
    @SerializedName("finalPrice")
    @Expose
    private float finalPrice;
    @SerializedName("specialPrice")
    @Expose
    private float specialPrice;
    @SerializedName("finalSpecialPrice")
    @Expose
    private float finalSpecialPrice;
    @SerializedName("originalPrice")
    @Expose
    private float originalPrice;
    /**
     * Null when the JSON has no such key; getBundleProductOptions and clone both keep that null
     * instead of making an empty list.
     */
    @SerializedName("bundleProductOptions")
    @Expose
    private List<BundleProductOptions> bundleProductOptions;

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    public Item() {
    }

    protected Item(Parcel in) {
        id = in.readInt();
        sku = in.readInt();
        position = in.readInt();
        title = in.readString();
        image = in.readString();
        longDesc = in.readString();
        sel1Value = in.readInt();
        sel2Value = in.readInt();
        sel3Value = in.readInt();
        finalPrice = in.readFloat();
        specialPrice = in.readFloat();
        finalSpecialPrice = in.readFloat();
        originalPrice = in.readFloat();
        // Read last, matching writeTypedList at the end of writeToParcel; every earlier read must
        // stay in the writer's order for this list to be found.
        bundleProductOptions = in.createTypedArrayList(BundleProductOptions.CREATOR);
    }

    public int getId() {
        return id;
    }

    public int getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getLongDesc() {
        return longDesc;
    }

    public int getSel1Value() {
        return sel1Value;
    }

    public int getSel2Value() {
        return sel2Value;
    }

    public int getSel3Value() {
        return sel3Value;
    }

    public float getFinalPrice() {
        return finalPrice;
    }

    public float getSpecialPrice() {
        return specialPrice;
    }

    public float getFinalSpecialPrice() {
        return finalSpecialPrice;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    /**
     * The steps of a deal item, sorted by position; null when it has none.
     */
    public List<BundleProductOptions> getBundleProductOptions() {
        if (bundleProductOptions == null) {
            return null;
        }
        // Copies the list so the sort below never reorders the field; the step objects themselves
        // are shared with this item, not copied.
        List<BundleProductOptions> sorted = new ArrayList<>(bundleProductOptions);
        // Drops null steps first so the sort compares only real steps; for example [b, null, a]
        // comes back as [a, b] when a sorts before b.
        sorted.removeAll(Collections.singleton((BundleProductOptions) null));
        Collections.sort(sorted);
        return sorted;
    }

    /**
     * Deep-copies the steps, so that choices made on the copy leave this item as it is.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies every field as is, so the copy would share the steps list; the block
        // below gives it a new list of cloned steps.
        Item item = (Item) super.clone();
        if (bundleProductOptions != null) {
            List<BundleProductOptions> steps = new ArrayList<>();
            for (BundleProductOptions step : bundleProductOptions) {
                // Null entries stay null so the copy keeps the original's length and order.
                steps.add(step == null ? null : (BundleProductOptions) step.clone());
            }
            item.bundleProductOptions = steps;
        }
        return item;
    }

    /**
     * Ascending by position.
     */
    @Override
    public int compareTo(Item o) {
        // Ignores id, so it returns 0 for items that equals treats as different; Collections.sort
        // is stable, so equal positions keep their list order.
        return Integer.compare(position, o.position);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Item)) {
            return false;
        }
        Item item = (Item) obj;
        // Title, image and prices are ignored; the step lists must match element by element, which
        // relies on BundleProductOptions.equals.
        return id == item.id && sku == item.sku && sel1Value == item.sel1Value
                && sel2Value == item.sel2Value && sel3Value == item.sel3Value
                && Objects.equals(bundleProductOptions, item.bundleProductOptions);
    }

    @Override
    public int hashCode() {
        // Leaves out the steps list that equals checks; equal items still get equal hashes because
        // every field hashed here is one equals compares.
        return Objects.hash(id, sku, sel1Value, sel2Value, sel3Value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(sku);
        dest.writeInt(position);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(longDesc);
        dest.writeInt(sel1Value);
        dest.writeInt(sel2Value);
        dest.writeInt(sel3Value);
        dest.writeFloat(finalPrice);
        dest.writeFloat(specialPrice);
        dest.writeFloat(finalSpecialPrice);
        dest.writeFloat(originalPrice);
        // Writes the field as stored, unsorted and with any null entries; a null list comes back
        // null from createTypedArrayList.
        dest.writeTypedList(bundleProductOptions);
    }
}

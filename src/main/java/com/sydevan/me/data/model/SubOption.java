/*
 * Models one selectable sub-option of a menu item, with its price, selection state and ids, read
 * from JSON by Gson and moved between Android components as a Parcelable. The Parcel constructor
 * mirrors writeToParcel field for field, with defaultValue placed after modGroupId and sdmId and
 * the assets list last. Equality checks the selection flag, the price and five ids, and the hash
 * uses a subset of those so that equal objects hash alike. clone returns a shallow copy that
 * shares the assets list.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydevan.me.data.model.menu.Asset;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class SubOption implements Cloneable, Parcelable {
    public static final Creator<SubOption> CREATOR = new Creator<SubOption>() {
        @Override
        public SubOption createFromParcel(Parcel source) {
            return new SubOption(source);
        }

        @Override
        public SubOption[] newArray(int size) {
            return new SubOption[size];
        }
    };
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("is_sdm_default")
    @Expose
    private int isSdmDefault;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("selected")
    @Expose
    private int selected;
    @SerializedName("price")
    @Expose
    private float price;
    @SerializedName("option_id")
    @Expose
    private int optionId;
    @SerializedName("selection_id")
    @Expose
    private int selectionId;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("sku")
    @Expose
    private int sku;
    @SerializedName("product_id")
    @Expose
    private int productId;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("default")
    @Expose
    private int defaultValue;
    /**
     * Starts as null, and both getImage and writeToParcel accept a null list.
     */
    @SerializedName("assets")
    @Expose
    private List<Asset> assets = null;
    @SerializedName("modGroupId")
    @Expose
    private int modGroupId;
    @SerializedName("sdmId")
    @Expose
    private int sdmId;

    /**
     * Creates an empty instance in which every int is 0, price is 0f and every string is null
     * until set.
     */
    public SubOption() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. defaultValue comes after sdmId
     * here even though it is declared earlier, and reordering one side only would shift every
     * later value.
     */
    public SubOption(Parcel source) {
        name = source.readString();
        isSdmDefault = source.readInt();
        title = source.readString();
        selected = source.readInt();
        price = source.readFloat();
        optionId = source.readInt();
        selectionId = source.readInt();
        id = source.readInt();
        sku = source.readInt();
        productId = source.readInt();
        description = source.readString();
        modGroupId = source.readInt();
        sdmId = source.readInt();
        defaultValue = source.readInt();
        assets = source.createTypedArrayList(Asset.CREATOR);
    }

    /**
     * Object.clone copies fields one level deep, so the clone and the original share the same
     * assets list. The method is final, so subclasses cannot change this behavior.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SubOption)) {
            return false;
        }

        SubOption subOption = (SubOption) o;
        // Two sub-options match when selected, price, optionId, selectionId, id, sku and productId
        // all agree; name, title, description, assets, modGroupId, sdmId, isSdmDefault and
        // defaultValue are ignored. Float.compare treats two NaN prices as equal and treats 0.0f
        // and -0.0f as different.
        boolean equal = (getSelected() == subOption.getSelected()) &&
                Float.compare(subOption.getPrice(), getPrice()) == 0 &&
                optionId == subOption.optionId &&
                selectionId == subOption.selectionId &&
                id == subOption.id &&
                sku == subOption.sku &&
                productId == subOption.productId;
        return equal;
    }

    public List<Asset> getAssets() {
        return assets;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the src of the first asset, or null when assets is null or empty; later assets are
     * never consulted.
     */
    public String getImage() {
        if (assets != null && assets.size() > 0) {
            return assets.get(0).getSrc();
        }
        return null;
    }

    public int getIsSdmDefault() {
        return isSdmDefault;
    }

    public int getModGroupId() {
        return modGroupId;
    }

    public String getName() {
        return name;
    }

    public int getOptionId() {
        return optionId;
    }

    public float getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public int getSdmId() {
        return sdmId;
    }

    public int getSelected() {
        return selected;
    }

    public int getSelectionId() {
        return selectionId;
    }

    public int getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Uses only fields that equals also compares, so any two objects equal under equals get the
     * same hash. Sub-options that differ only in their ids will collide.
     */
    @Override
    public int hashCode() {
        // The hash is built from selection state and price.
        return Objects.hash(getSelected(), getPrice());
    }

    public void setAssets(List<Asset> assets) {
        this.assets = assets;
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSdmDefault(int isSdmDefault) {
        this.isSdmDefault = isSdmDefault;
    }

    public void setModGroupId(int modGroupId) {
        this.modGroupId = modGroupId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setSdmId(int sdmId) {
        this.sdmId = sdmId;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setSelectionId(int selectionId) {
        this.selectionId = selectionId;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.isSdmDefault);
        dest.writeString(this.title);
        dest.writeInt(this.selected);
        dest.writeFloat(this.price);
        dest.writeInt(this.optionId);
        dest.writeInt(this.selectionId);
        dest.writeInt(this.id);
        dest.writeInt(this.sku);
        dest.writeInt(this.productId);
        dest.writeString(this.description);
        dest.writeInt(this.modGroupId);
        dest.writeInt(this.sdmId);
        dest.writeInt(this.defaultValue);
        // Written last and read back by createTypedArrayList with Asset.CREATOR, so Asset must
        // itself be a Parcelable with a matching CREATOR.
        dest.writeTypedList(this.assets);
    }
}

/*
 * Models one product link option parsed from JSON, with nested steps, variants, items, sub-options
 * and assets, and supports deep cloning, equality, ordering and Parcelable transfer. The sorted
 * getters for steps and items strip nulls from the backing list on first call, then copy it, sort
 * the copy and cache it. The matching setters clear that cache so the next get sorts again.
 * compareTo puts selected links first, judging by sub-option selection when either side has
 * sub-options. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydevan.me.data.model.menu.Asset;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.core.main.shared.common.util.DealListHelperUtil;

public class ProductLinks implements Comparable<ProductLinks>, Cloneable, Parcelable {
    @SerializedName("position")
    @Expose
    private int position;
    @SerializedName("price")
    @Expose
    private float price;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("imageThumbnail")
    @Expose
    private String imageThumbnail;
    @SerializedName("selectionQty")
    @Expose
    private int selectionQty;
    @SerializedName("selected")
    @Expose
    private int selected;
    @SerializedName("default")
    @Expose
    private int defaultValue;
    @SerializedName("dependentSteps")
    @Expose
    private List<Integer> dependentSteps;

    /**
     * Has no SerializedName or Expose annotation and is not written to the parcel, so an
     * unparceled instance starts at 0.
     */
    private int height;

    /**
     * Also not parceled; an unparceled instance starts with false.
     */
    private boolean isShimmer;

    @SerializedName("subOptions")
    @Expose
    private List<SubOption> subOptionList = null;

    public List<Asset> getAssets() {
        return assets;
    }

    public void setAssets(List<Asset> assets) {
        this.assets = assets;
    }

    @SerializedName("assets")
    @Expose
    private List<Asset> assets = null;

    @SerializedName("steps")
    @Expose
    private List<BundleProductOptions> bundleProductOptions = null;

    @SerializedName("option_id")
    @Expose
    private int optionId;
    @SerializedName("selection_id")
    @Expose
    private int selectionId;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("modGroupId")
    @Expose
    private int modGroupId;
    @SerializedName("sdmId")
    @Expose
    private int sdmId;
    @SerializedName("sku")
    @Expose
    private int sku;
    @SerializedName("minimum")
    @Expose
    private int minimum;
    @SerializedName("maximum")
    @Expose
    private int maximum;
    @SerializedName("variants")
    @Expose
    private List<ConfigurableProductOption> configurableProductOptions;

    @SerializedName("items")
    @Expose
    private List<Item> itemsList;

    @SerializedName("typeId")
    @Expose
    private String typeId;

    @SerializedName("longDesc")
    @Expose
    private String longDesc;

    @SerializedName("shortDesc")
    @Expose
    private String shortDesc;

    /**
     * Hold the sorted, null-free copies built by getItemsList and getBundleProductOptions. Only
     * setItemsList and setBundleProductOptions clear them, so editing the backing lists directly
     * leaves a stale cached order.
     */
    private List<Item> tempItemList;
    private List<BundleProductOptions> tempBundleProductOptions;

    private DealListHelperUtil dealListHelperUtil;

    public ProductLinks() {
    }

    /**
     * Produces a copy whose step, variant and sub-option lists hold cloned elements, so edits to
     * the copy's options do not reach the original. Null steps and null sub-options are dropped
     * while copying. assets, itemsList and the cached sorted item list stay shared with the
     * original, because super.clone copies fields shallowly.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        ProductLinks bundleProductOption = (ProductLinks) super.clone();
        if (bundleProductOptions != null) {
            List<BundleProductOptions> newList = new ArrayList<>();
            for (BundleProductOptions options : bundleProductOptions) {
                if (options != null)
                    newList.add((BundleProductOptions) options.clone());
            }
            // Going through the setter also clears the copied tempBundleProductOptions, so the
            // clone sorts its own new list instead of returning the original's cached one.
            bundleProductOption.setBundleProductOptions(newList);
        }
        if (configurableProductOptions != null) {
            List<ConfigurableProductOption> newList = new ArrayList<>();
            for (ConfigurableProductOption options : configurableProductOptions) {
                newList.add((ConfigurableProductOption) options.clone());
            }
            bundleProductOption.setConfigurableProductOptions(newList);
        }
        if(bundleProductOption.getSubOptionList() != null) {
            List<SubOption> newSubList = new ArrayList<>();
            for (SubOption subOption : bundleProductOption.getSubOptionList()) {
                if (subOption != null)
                    newSubList.add((SubOption) subOption.clone());
            }
            bundleProductOption.setSubOptionList(newSubList);
        }

        // Integers are immutable, so a new ArrayList with the same values is enough to detach the
        // clone's list.
        if (bundleProductOption.getDependentSteps() != null) {
            bundleProductOption.setDependentSteps(new ArrayList<>(bundleProductOption.getDependentSteps()));
        }
        return bundleProductOption;
    }

    /**
     * Two null lists count as equal, one null list as unequal, and sizes must match. For each
     * element of arr1 the loop scans all of arr2, and for every element with the same id it
     * requires equals to hold, returning false on the first mismatch. Example: arr1 [A with id 5]
     * and arr2 [B with id 5] yield A.equals(B).
     */
    private boolean isSubOptionsEqual(List<SubOption> arr1, List<SubOption> arr2) {
        if (arr1 == null && arr2 == null) {
            return true;
        }
        if (arr1 == null || arr2 == null) {
            return false;
        }
        if (arr1.size() != arr2.size()) {
            return false;
        }

        for (int i = 0; i < arr1.size(); i++) {
            SubOption subOption = arr1.get(i);
            for (int j = 0; j < arr2.size(); j++) {
                SubOption subOption2 = arr2.get(j);
                if(subOption.getId() == subOption2.getId()){
                    if(!subOption.equals(subOption2)) return false;
                }
            }
        }

        return true;
    }

    /**
     * Price goes through Float.compare, so NaN equals NaN and 0.0f differs from -0.0f. The image
     * comparison uses the first asset's src via getImage. Title, sku, option ids and nested steps
     * take no part, so two links that differ only in those are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof ProductLinks)) return false;

        ProductLinks other = (ProductLinks) o;

        return (this.getPosition() == other.getPosition()) &&
                (Float.compare(other.getPrice(), this.getPrice()) == 0) &&
                (this.getId() == other.getId()) &&
                (this.getSelected() == other.getSelected()) &&
                (this.getSelectionQty() == other.getSelectionQty()) &&
                Objects.equals(this.getImage(), other.getImage()) &&
                (Objects.equals(this.getDefaultValue(), other.getDefaultValue())) &&
                (isSubOptionsEqual(this.subOptionList, other.subOptionList));
    }

    /**
     * On the first call with a non-null list, this removes nulls from the backing list itself,
     * sorts a copy by the natural order of BundleProductOptions and caches it. Later calls return
     * that same cached list. It returns null while bundleProductOptions is null, and an empty list
     * yields an empty sorted copy.
     */
    public List<BundleProductOptions> getBundleProductOptions() {
        if (tempBundleProductOptions == null
                && bundleProductOptions != null) {
            bundleProductOptions.removeAll(Collections.singleton(null));
            tempBundleProductOptions = new ArrayList<>(bundleProductOptions);
            Collections.sort(tempBundleProductOptions);
        }
        return tempBundleProductOptions;
    }

    /**
     * Returns the backing list unsorted; it can still contain nulls if getBundleProductOptions has
     * not run yet.
     */
    public List<BundleProductOptions> getBundleProductOptionsWithOutSort() {
        return bundleProductOptions;
    }

    public List<ConfigurableProductOption> getConfigurableProductOptions() {
        return configurableProductOptions;
    }

    public DealListHelperUtil getDealListHelperUtil() {
        return dealListHelperUtil;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public List<Integer> getDependentSteps() {
        return dependentSteps;
    }

    public String getDescription() {
        return description;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    /**
     * With assets [a, b] this returns a.getSrc(). With null or empty assets it returns null, and
     * equals and hashCode then compare that null.
     */
    public String getImage() {
        return assets != null && assets.size() > 0 ? assets.get(0).getSrc() : null;
    }

    /**
     * Unlike getBundleProductOptions, an empty itemsList also yields null, because the cache is
     * only built when the list has at least one element.
     */
    public List<Item> getItemsList() {
        if (this.tempItemList == null && this.itemsList != null && this.itemsList.size() > 0) {
            itemsList.removeAll(Collections.singleton(null));
            this.tempItemList = new ArrayList<>(itemsList);
            Collections.sort(this.tempItemList);
        }
        return this.tempItemList;
    }

    public String getLongDesc() {
        return longDesc;
    }

    public int getMaximum() {
        return maximum;
    }

    public int getMinimum() {
        return minimum;
    }

    public int getModGroupId() {
        return modGroupId;
    }

    public int getOptionId() {
        return optionId;
    }

    public int getPosition() {
        return position;
    }

    public float getPrice() {
        return price;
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

    public int getSelectionQty() {
        return selectionQty;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public int getSku() {
        return sku;
    }

    public List<SubOption> getSubOptionList() {
        return subOptionList;
    }

    /**
     * Reduces sub-option selections to a 0/1 flag: it sums getSelected over every sub-option and
     * returns 1 when the sum is non-zero. Example: selections 0, 2, 0 total 2 and give 1, while
     * all zeros or a null or empty list give 0. compareTo uses this flag.
     */
    public int getSubOptionListSelectedCount() {
        int total = 0;
        if (subOptionList != null && subOptionList.size() > 0) {
            for (int i = 0; i < subOptionList.size(); i++) {
                total += subOptionList.get(i).getSelected();
            }
        }

        return total != 0 ? 1 : 0;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeId() {
        return typeId;
    }

    /**
     * Every value hashed here is also compared in equals, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                this.getPosition(),
                this.getImage(),
                this.getPrice(),
                this.getId(),
                this.getSelected(),
                this.getDefaultValue(),
                this.getId(),
                this.getSelectionQty()
        );
    }

    public boolean isShimmer() {
        return isShimmer;
    }

    /**
     * Clearing the cache makes the next getBundleProductOptions strip nulls from the new list and
     * sort it.
     */
    public void setBundleProductOptions(List<BundleProductOptions> bundleProductOptions) {
        this.bundleProductOptions = bundleProductOptions;

        this.tempBundleProductOptions = null;
    }

    public void setConfigurableProductOptions(List<ConfigurableProductOption> configurableProductOptions) {
        this.configurableProductOptions = configurableProductOptions;
    }

    public void setDealListHelperUtil(DealListHelperUtil dealListHelperUtil) {
        this.dealListHelperUtil = dealListHelperUtil;
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setDependentSteps(List<Integer> dependentSteps) {
        this.dependentSteps = dependentSteps;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageThumbnail(String imageThumbnail) {
        this.imageThumbnail = imageThumbnail;
    }

    /**
     * Clearing the cache makes the next getItemsList strip nulls from the new list and sort it.
     */
    public void setItemsList(List<Item> itemsList) {
        this.itemsList = itemsList;

        this.tempItemList = null;
    }

    public void setLongDesc(String longDesc) {
        this.longDesc = longDesc;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public void setModGroupId(int modGroupId) {
        this.modGroupId = modGroupId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrice(float price) {
        this.price = price;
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

    public void setSelectionQty(int selectionQty) {
        this.selectionQty = selectionQty;
    }

    public void setShimmer(boolean shimmer) {
        isShimmer = shimmer;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public void setSubOptionList(List<SubOption> subOptionList) {
        this.subOptionList = subOptionList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * ProductLinks(Parcel) reads values back by position, so any field added, removed or moved
     * here must change at the same place there. height, isShimmer, dealListHelperUtil and the
     * sorted caches are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.position);
        dest.writeFloat(this.price);
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.imageThumbnail);
        dest.writeInt(this.selectionQty);
        dest.writeInt(this.selected);
        dest.writeInt(this.defaultValue);
        // writeList tags each Integer with its type, and the reader passes Integer's class loader
        // to unpack them.
        dest.writeList(this.dependentSteps);
        // writeTypedList writes the count and then each element's own writeToParcel without class
        // names, so the reader must name the matching CREATOR.
        dest.writeTypedList(this.subOptionList);
        dest.writeTypedList(this.assets);
        dest.writeInt(this.optionId);
        dest.writeInt(this.selectionId);
        dest.writeString(this.description);
        dest.writeInt(this.modGroupId);
        dest.writeInt(this.sdmId);
        dest.writeInt(this.sku);
        dest.writeInt(this.minimum);
        dest.writeInt(this.maximum);
        dest.writeTypedList(this.configurableProductOptions);
        dest.writeTypedList(this.itemsList);
        dest.writeString(this.typeId);
        dest.writeString(this.longDesc);
        dest.writeString(this.shortDesc);
        dest.writeTypedList(this.bundleProductOptions);
    }

    /**
     * Orders by selection, highest first. When neither side has sub-options (null and empty count
     * as none), it subtracts this.selected from the other's: this=1 and other=0 give -1, so this
     * comes first. Otherwise it compares the 0/1 flags from getSubOptionListSelectedCount in the
     * same way, so a link with any selected sub-option comes before one with none, and two links
     * that both have selections tie at 0.
     */
    @Override
    public int compareTo(ProductLinks productLinks) {


        if (CollectionUtils.isEmpty(productLinks.getSubOptionList()) && CollectionUtils.isEmpty(this.getSubOptionList())) {
            return productLinks.getSelected() - this.getSelected();
        } else {
            return productLinks.getSubOptionListSelectedCount() - this.getSubOptionListSelectedCount();
        }

    }

    /**
     * Reads in exactly the order writeToParcel wrote. A list written as null comes back null from
     * createTypedArrayList.
     */
    public ProductLinks(Parcel in) {
        this.position = in.readInt();
        this.price = in.readFloat();
        this.id = in.readInt();
        this.title = in.readString();
        this.imageThumbnail = in.readString();
        this.selectionQty = in.readInt();
        this.selected = in.readInt();
        this.defaultValue = in.readInt();
        // readList appends into an existing list instead of creating one, so the list must exist
        // first.
        this.dependentSteps = new ArrayList<Integer>();
        in.readList(this.dependentSteps, Integer.class.getClassLoader());
        this.subOptionList = in.createTypedArrayList(SubOption.CREATOR);
        this.assets = in.createTypedArrayList(Asset.CREATOR);
        this.optionId = in.readInt();
        this.selectionId = in.readInt();
        this.description = in.readString();
        this.modGroupId = in.readInt();
        this.sdmId = in.readInt();
        this.sku = in.readInt();
        this.minimum = in.readInt();
        this.maximum = in.readInt();
        this.configurableProductOptions = in.createTypedArrayList(ConfigurableProductOption.CREATOR);
        this.itemsList = in.createTypedArrayList(Item.CREATOR);
        this.typeId = in.readString();
        this.longDesc = in.readString();
        this.shortDesc = in.readString();
        this.bundleProductOptions = in.createTypedArrayList(BundleProductOptions.CREATOR);
    }

    public static final Parcelable.Creator<ProductLinks> CREATOR = new Parcelable.Creator<ProductLinks>() {
        @Override
        public ProductLinks createFromParcel(Parcel source) {
            return new ProductLinks(source);
        }

        @Override
        public ProductLinks[] newArray(int size) {
            return new ProductLinks[size];
        }
    };
}

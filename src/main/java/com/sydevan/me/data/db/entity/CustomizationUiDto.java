/*
 * Product customization built from JSON: a type id, two prices, a selected item number and three
 * option lists for bundles, configurable options and items. Each list getter returns a sorted copy
 * made on first use and kept in a cache field, which the setter and clone clear so the next call
 * rebuilds it. clone deep-copies the three lists, equals compares the scalar fields and then the
 * unsorted lists element by element, and only the source lists cross a Parcel.
 */
package com.sydevan.me.data.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class CustomizationUiDto implements Cloneable, Parcelable {

    public static final Creator<CustomizationUiDto> CREATOR = new Creator<CustomizationUiDto>() {
        @Override
        public CustomizationUiDto createFromParcel(Parcel in) {
            return new CustomizationUiDto(in);
        }

        @Override
        public CustomizationUiDto[] newArray(int size) {
            return new CustomizationUiDto[size];
        }
    };
    @SerializedName("typeId")
    @Expose
    public String typeId;
    @SerializedName("orignalPrice")
    @Expose
    public float originalPrice;
    @SerializedName("sellingPrice")
    @Expose
    public float sellingPrice;
    @SerializedName("selectedItem")
    @Expose
    public int selectedItem;
    //json tags
    @SerializedName("bundleProductOptions")
    @Expose
    public List<BundleProductOptions> bundleProductOptions;
    @SerializedName("configurableProductOptions")
    @Expose
    public List<ConfigurableProductOption> configurableProductOptions;
    @Expose
    @SerializedName("items")
    public List<Item> items;
    /**
     * Sorted copies built lazily by the getters; they stay null until a getter sees a non-empty
     * source list, and they are not parceled.
     */
    public List<BundleProductOptions> bundleProductOptionsCache;
    public List<ConfigurableProductOption> configurableProductOptionsCache;
    public List<Item> itemsCache;

    public CustomizationUiDto() {
    }


    /**
     * Returns null for a null or empty source list. On the first call with elements it strips null
     * entries from the source list itself, copies it and sorts the copy by the elements' natural
     * order; later calls return that copy even if the source list was changed in place, until
     * setBundleProductOptions clears it.
     */
    public List<BundleProductOptions> getBundleProductOptions() {

        if (bundleProductOptionsCache == null && bundleProductOptions != null && bundleProductOptions.size() > 0) {
            // Nulls are removed first because sorting would throw a NullPointerException when
            // comparing them.
            bundleProductOptions.removeAll(Collections.singleton(null));
            bundleProductOptionsCache = new ArrayList<>(bundleProductOptions);
            Collections.sort(bundleProductOptionsCache);
        }
        return bundleProductOptionsCache;
    }

    /**
     * Same lazy sorted copy as for bundles, but nulls are not stripped, so the source list must
     * not contain any.
     */
    public List<ConfigurableProductOption> getConfigurableProductOptions() {
        if (configurableProductOptionsCache == null && configurableProductOptions != null && configurableProductOptions.size() > 0) {
            configurableProductOptionsCache = new ArrayList<>(configurableProductOptions);
            Collections.sort(configurableProductOptionsCache);
        }
        return configurableProductOptionsCache;
    }

    /**
     * Lazy sorted copy of items built under the same rules; clone also calls this, so clones come
     * out with items in sorted order.
     */
    public List<Item> getItems() {
        if (itemsCache == null && items != null && items.size() > 0) {
            itemsCache = new ArrayList<>(items);
            Collections.sort(itemsCache);
        }
        return itemsCache;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        CustomizationUiDto clone = (CustomizationUiDto) super.clone();
        if (clone.bundleProductOptions != null) {
            ArrayList<BundleProductOptions> list = new ArrayList<>();
            for (BundleProductOptions bundleProductOptions : clone.bundleProductOptions) {
                list.add((BundleProductOptions) bundleProductOptions.clone());
            }
            clone.bundleProductOptions = list;
            clone.bundleProductOptionsCache = null;
        }
        if (this.configurableProductOptions != null) {
            ArrayList<ConfigurableProductOption> list = new ArrayList<>();
            for (ConfigurableProductOption optionValueDto : clone.configurableProductOptions) {
                list.add((ConfigurableProductOption) optionValueDto.clone());
            }
            clone.configurableProductOptions = list;
            clone.configurableProductOptionsCache = null;
        }
        // Goes through getItems, so the cloned list follows the sorted cache, not the raw order;
        // when items is empty getItems returns null and the clone keeps sharing the same empty
        // list object.
        if (clone.getItems() != null) {
            ArrayList<Item> list = new ArrayList<>();
            for (Item optionValueDto : clone.getItems()) {
                list.add((Item) optionValueDto.clone());
            }
            clone.items = list;
            clone.itemsCache = null;
        }

        return clone;
    }

    /**
     * Clearing the cache makes the next getBundleProductOptions call sort the new list.
     */
    public void setBundleProductOptions(List<BundleProductOptions> bundleProductOptions) {
        this.bundleProductOptions = bundleProductOptions;
        this.bundleProductOptionsCache = null;
    }

    /**
     * Lists are compared in stored order, not through the sorted caches: a list [A, B] and a list
     * [B, A] make the objects unequal, as do a null list and an empty one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CustomizationUiDto)) return false;
        CustomizationUiDto that = (CustomizationUiDto) o;
        boolean b = selectedItem == that.selectedItem &&
                Objects.equals(typeId, that.typeId) &&
                Float.compare(originalPrice, that.originalPrice) == 0 &&
                Float.compare(sellingPrice, that.sellingPrice) == 0;
        //Check Bundles
        if (b) {
            boolean bundleTest = true;
            List<BundleProductOptions> bundles = this.bundleProductOptions;
            List<BundleProductOptions> thatBundles = that.bundleProductOptions;
            // Both null counts as a match; one null or differing sizes fails before any element is
            // compared.
            if (bundles == null && thatBundles == null) {
                bundleTest = true;
            } else if (bundles == null || thatBundles == null || bundles.size() != thatBundles.size()) {
                bundleTest = false;
            } else {
                for (int i = 0; i < bundles.size(); i++) {
                    if (!bundles.get(i).equals(thatBundles.get(i))) {
                        bundleTest = false;
                        break;
                    }
                }
            }
            b = bundleTest;
        }
        if (b) {
            boolean itemTest = true;
            List<Item> items = this.items;
            List<Item> thatItems = that.items;
            if (items == null && thatItems == null) {
                itemTest = true;
            } else if (items == null || thatItems == null || items.size() != thatItems.size()) {
                itemTest = false;
            } else {
                for (int i = 0; i < items.size(); i++) {
                    if (!items.get(i).equals(thatItems.get(i))) {
                        itemTest = false;
                        break;
                    }
                }
            }
            b = itemTest;
        }
        if (b) {
            boolean configurableTest = true;
            List<ConfigurableProductOption> configurables = this.configurableProductOptions;
            List<ConfigurableProductOption> thatConfigurables = that.configurableProductOptions;
            if (configurables == null && thatConfigurables == null) {
                configurableTest = true;
            } else if (configurables == null || thatConfigurables == null || configurables.size() != thatConfigurables.size()) {
                configurableTest = false;
            } else {
                for (int i = 0; i < configurables.size(); i++) {
                    if (!configurables.get(i).equals(thatConfigurables.get(i))) {
                        configurableTest = false;
                        break;
                    }
                }
            }
            b = configurableTest;
        }
        return b;
    }

    /**
     * Hashes the type id, the selected item and the three lists, but not the prices.
     */
    @Override
    public int hashCode() {
        return Objects.hash(typeId, selectedItem, bundleProductOptions, configurableProductOptions, items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the three source lists are written; after unparceling the caches are null and are
     * rebuilt on the first getter call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.typeId);
        dest.writeFloat(this.originalPrice);
        dest.writeFloat(this.sellingPrice);
        dest.writeInt(this.selectedItem);
        dest.writeTypedList(this.bundleProductOptions);
        dest.writeTypedList(this.configurableProductOptions);
        dest.writeTypedList(this.items);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    public CustomizationUiDto(Parcel in) {
        this.typeId = in.readString();
        this.originalPrice = in.readFloat();
        this.sellingPrice = in.readFloat();
        this.selectedItem = in.readInt();
        this.bundleProductOptions = in.createTypedArrayList(BundleProductOptions.CREATOR);
        this.configurableProductOptions = in.createTypedArrayList(ConfigurableProductOption.CREATOR);
        this.items = in.createTypedArrayList(Item.CREATOR);
    }
}

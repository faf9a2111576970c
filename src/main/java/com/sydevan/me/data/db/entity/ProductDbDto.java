/*
 * Holds one product as Gson reads it from the fields marked @Expose or @SerializedName, passes it
 * between Android components as a Parcelable, and offers it to cart code through CartItem and to
 * sorted lists through compareTo. The getters for bundle steps and items hand out sorted copies
 * with nulls removed; each copy is built on the first call and cached until the matching setter
 * runs. setAllRelationId must run after language, menuId, menuTempId, catId, id and country are
 * set, because it joins them into the four composite keys once and never updates them.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.sydevan.me.data.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.menu.Asset;
import com.sydevan.me.data.model.menu.Custom;
import com.sydevan.me.data.model.promotions.DaySlots;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.common.core.shared.support.util.CartItem;
import app.core.common.support.internal.misc.StringUtils;
import app.common.core.shared.support.util.SubCategoryListHelper;

public class ProductDbDto implements Comparable<ProductDbDto>, Cloneable, CartItem, Parcelable {

    /**
     * Composite keys that stay null until setAllRelationId or their own setters fill them.
     */
    private String langMenuIdCatId, langMenuIdCatIdProductId, langMenuIdProductId;

    private String langMenuId;

    @Expose
    @SerializedName("categories")
    private List<Integer> categories;

    @Expose
    @SerializedName("tags")
    private List<Integer> tagsId;

    @Expose
    @SerializedName("breadcrumb")
    private String breadcrumb;

    @SerializedName("menuTempId")
    private int menuTempId;

    private SubCategoryListHelper subCategoryListHelperUtil;
    private List<AddressSubType> mServiceModeList;

    public String getCategoryName() {
        return catgeoryName;
    }

    public void setCategoryName(String catgeoryName) {
        this.catgeoryName = catgeoryName;
    }

    private String catgeoryName;


    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    private String categoryCode;

    /**
     * Public and null by default; getHideBundleProductOptions puts an empty list in place of null
     * but never stores that list here.
     */
    public List<BundleProductOptions> hideBundleProductOptions = null;

    /**
     * Returns the raw list as received, not the sorted cache, so it still holds null entries
     * unless getBundleProductOptions has already removed them in place.
     */
    public List<BundleProductOptions> getBundleProductOptionsWithOutSort() {
        return bundleProductOptions;
    }

    public String getBreadcrumb() {
        return breadcrumb;
    }

    public void setBreadcrumb(String breadcrumb) {
        this.breadcrumb = breadcrumb;
    }

    public List<Integer> getCategories() {
        return categories;
    }

    public void setCategories(List<Integer> categories) {
        this.categories = categories;
    }

    public List<Integer> getTagsId() {
        return tagsId;
    }

    public void setTagsId(List<Integer> tagsId) {
        this.tagsId = tagsId;
    }

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("position")
    private int position;

    @Expose
    @SerializedName("name")
    private String name = "";

    @Expose
    @SerializedName("longDesc")
    private String longDesc;

    @Expose
    @SerializedName("shortDesc")
    private String shortDesc;

    @Expose
    @SerializedName("inSide")
    private int inSide;

    @Expose
    @SerializedName("specialPrice")
    private float specialPrice;

    @Expose
    private float originalPrice;

    @Expose
    @SerializedName("assets")
    private List<Asset> assets = null;

    @Expose
    @SerializedName("metaKeyword")
    private List<String> metaKeyword = null;

    @Expose
    @SerializedName("typeId")
    private String typeId = "";

    @Expose
    @SerializedName("steps")
    private List<BundleProductOptions> bundleProductOptions = null;

    private boolean isFav, isPreviouslyOrder, isProductAvaliableSlot;
    /**
     * Starts at 1 for objects built with the no-argument constructor, and it is parceled, so a
     * restored copy keeps whatever value was set.
     */
    private int isFromLocalDb = 1;

    @Expose
    @SerializedName("constraints")
    private List<Constraint> constraintList;

    @Expose
    @SerializedName("selectedItem")
    private int selectedItem;

    @Expose
    @SerializedName("variants")
    private List<ConfigurableProductOption> configurableProductOptions;

    @Expose
    @SerializedName("items")
    private List<Item> itemsList;

    @Expose
    @SerializedName("sku")
    private int sku;

    @Expose
    @SerializedName("imageSmall")
    private String imageSmall;

    @Expose
    @SerializedName("imageThumbnail")
    private String imageThumbnail;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("taxClassId")
    private int taxClassId;

    @Expose
    @SerializedName("virtualGroup")
    private int virtualGroup;

    @Expose
    @SerializedName("visibility")
    private int visibility;

    @Expose
    @SerializedName("associative")
    private int associative;

    /**
     * Public, and getCatId returns it only when categories is null or empty.
     */
    @Expose
    @SerializedName("catId")
    public int catId;

    @Expose
    @SerializedName("qty")
    private int Qty;

    private int viewIdentifier;

    @Expose
    @SerializedName("menuId")
    private int menuId;

    @Expose
    @SerializedName("language")
    private String language;

    @Expose
    @SerializedName("originalTypeId")
    private String originalTypeId;

    @Expose
    @SerializedName("sdmId")
    private int sdmId;

    @Expose
    @SerializedName("promoId")
    private int promoId;

    @Expose
    @SerializedName("slug")
    private String slug;

    @Expose
    @SerializedName("qrcode")
    private String qrcode;

    @Expose
    @SerializedName("metaTitle")
    private String metaTitle;

    @Expose
    @SerializedName("createdAt")
    private String createdAt;

    public int getInSide() {
        return 1;
    }

    public void setInSide(int inSide) {
        this.inSide = inSide;
    }

    @Expose
    @SerializedName("updatedAt")
    private String updatedAt;

    @Expose
    @SerializedName("currency")
    private String currency;

    @Expose
    @SerializedName("custom")
    private Custom custom;

    @Expose
    @SerializedName("parentId")
    private int parentId;

    @Expose
    @SerializedName("services")
    private ProductServices services;

    @Expose
    @SerializedName("availableSlot")
    private DaySlots availableDaySlot;

    @Expose
    @SerializedName("description")
    private String description;

    @SerializedName("country")
    private String country;

    private int height;

    public List<String> getMetaKeyword() {
        return metaKeyword;
    }

    public void setMetaKeyword(List<String> metaKeyword) {
        this.metaKeyword = metaKeyword;
    }

    public int getTaxClassId() {
        return taxClassId;
    }

    public void setTaxClassId(int taxClassId) {
        this.taxClassId = taxClassId;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public int getAssociative() {
        return associative;
    }

    public void setAssociative(int associative) {
        this.associative = associative;
    }

    public int getVirtualGroup() {
        return virtualGroup;
    }

    public void setVirtualGroup(int virtualGroup) {
        this.virtualGroup = virtualGroup;
    }

    /**
     * When the field is null, the first call stores a new empty list in it, so callers never get
     * null. After that call, equals sees an empty list instead of null, and
     * areSameConfigurableProductOptions treats null and empty as unequal.
     */
    public List<ConfigurableProductOption> getConfigurableProductOptions() {
        if (configurableProductOptions == null)
            configurableProductOptions = new ArrayList<>();
        return configurableProductOptions;
    }

    public void setConfigurableProductOptions(List<ConfigurableProductOption> configurableProductOptions) {
        this.configurableProductOptions = configurableProductOptions;
    }

    /**
     * The first call removes null entries from bundleProductOptions in place, copies the list and
     * sorts the copy by the natural order of BundleProductOptions. Later calls return the cached
     * copy, so changes made to bundleProductOptions after that point stay hidden until
     * setBundleProductOptions clears the cache. Returns null while the source list is null.
     */
    public List<BundleProductOptions> getBundleProductOptions() {
        if ((tempBundleProductOptions == null) && bundleProductOptions != null) {
            bundleProductOptions.removeAll(Collections.singleton((BundleProductOptions) null));
            tempBundleProductOptions = new ArrayList<>(bundleProductOptions);
            Collections.sort(tempBundleProductOptions);
        }

        return tempBundleProductOptions;
    }

    public void setBundleProductOptions(List<BundleProductOptions> bundleProductOptions) {
        this.bundleProductOptions = bundleProductOptions;
        // Clearing the cache makes the next getBundleProductOptions sort the new list; without
        // this the old sorted copy would keep being returned.
        tempBundleProductOptions = null;
    }

    /**
     * Sorted copy of bundleProductOptions with nulls removed; null means it hasn't been built yet.
     */
    private List<BundleProductOptions> tempBundleProductOptions;

    /**
     * Sorted copy of itemsList with nulls removed; null means it hasn't been built yet, or the
     * source list was null or empty.
     */
    private List<Item> tempItemList;

    /**
     * Prefers the first entry of categories over the catId field; for example categories [12, 40]
     * with catId 7 gives 12, while null or empty categories gives 7.
     */
    public int getCatId() {
        if (categories != null && categories.size() > 0)
            return categories.get(0);
        else return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        this.Qty = qty;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * Caches the same way as getBundleProductOptions, with one more case: an empty itemsList
     * leaves the cache null, so the getter returns null, not an empty list. Nulls are removed from
     * itemsList itself, then the copy is sorted by the natural order of Item.
     */
    public List<Item> getItemsList() {
        if ((tempItemList == null) && itemsList != null && itemsList.size() > 0) {
            itemsList.removeAll(Collections.singleton((Item) null));
            tempItemList = new ArrayList<>(itemsList);
            Collections.sort(tempItemList);
        }
        return tempItemList;
    }

    public void setItemsList(List<Item> itemsList) {
        this.itemsList = itemsList;
        // Clears the cache so the next getItemsList rebuilds it from the new list.
        tempItemList = null;
    }

    public List<Constraint> getConstraintList() {
        return constraintList;
    }

    public void setConstraintList(List<Constraint> constraintList) {
        this.constraintList = constraintList;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(float specialPrice) {
        this.specialPrice = specialPrice;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Uses the special price only when it is positive and below the original; for example special
     * 8 with original 10 gives 8, special 0 gives 10, and special 12 gives 10.
     */
    public float getSpecialOriginalPrice() {
        return (specialPrice > 0) && (specialPrice < originalPrice) ? specialPrice : originalPrice;
    }

    public String getLongDesc() {
        return longDesc;
    }

    public void setLongDesc(String longDesc) {
        this.longDesc = longDesc;
    }

    // Falls back to the long description when no description is set
    public String getDescription() {
        if (!StringUtils.isNullOrEmpty(description))
            return description;
        return longDesc;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Asset> getAssets() {
        return assets;
    }

    public void setAssets(List<Asset> assets) {
        this.assets = assets;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public boolean isFav() {
        return isFav;
    }

    public void setFav(boolean fav) {
        isFav = fav;
    }

    public DaySlots getAvailableDaySlot() {
        return availableDaySlot;
    }

    public void setAvailableDaySlot(DaySlots availableDaySlot) {
        this.availableDaySlot = availableDaySlot;
    }

    public boolean isProductAvaliableSlot() {
        return isProductAvaliableSlot;
    }

    public void setProductAvaliableSlot(boolean isAvailable) {
        isProductAvaliableSlot = isAvailable;
    }

    public int getViewIdentifier() {
        return viewIdentifier;
    }

    public void setViewIdentifier(int viewIdentifier) {
        this.viewIdentifier = viewIdentifier;
    }

    public int getSku() {
        return sku;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Every product reports view type 0 to CartItem.
     */
    @Override
    public int getItemViewType() {
        return 0;
    }

    /**
     * Compares the id, both prices, selected item, menu, name, inSide, type, sku and four lists.
     * The lists are matched by index, so the same entries in a different order are unequal. It
     * reads the raw lists, not the sorted caches. The floats are widened and compared with
     * Double.compare, so NaN equals NaN but 0.0 and -0.0 differ.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;

        if (!(obj instanceof ProductDbDto))
            return false;

        ProductDbDto p1 = (ProductDbDto) obj;

        return getId() == p1.getId()
                && Double.compare(p1.getSpecialOriginalPrice(), getSpecialOriginalPrice()) == 0
                && Double.compare(p1.getSpecialPrice(), getSpecialPrice()) == 0
                && getSelectedItem() == p1.getSelectedItem()
                && getMenuId() == p1.getMenuId()
                && Objects.equals(getName(), p1.getName())
                && Objects.equals(getInSide(), p1.getInSide())
                && Objects.equals(getTypeId(), p1.getTypeId())
                && Objects.equals(getSku(), p1.getSku())
                && areSameBundleProductOptions(bundleProductOptions, p1.bundleProductOptions)
                && areSameConfigurableProductOptions(configurableProductOptions, p1.configurableProductOptions)
                && areSameItems(itemsList, p1.itemsList)
                && areSameMetaKeyword(metaKeyword, p1.metaKeyword);
    }

    /**
     * Null matches only null. Otherwise the sizes must match and each keyword must equal the one
     * at the same index, so ["a","b"] against ["b","a"] gives false.
     */
    private boolean areSameMetaKeyword(List<String> metaKeyword1, List<String> metaKeyword2) {
        if (metaKeyword1 == null && metaKeyword2 == null)
            return true;
        else if (metaKeyword1 == null || metaKeyword2 == null)
            return false;
        else {
            if (metaKeyword1.size() != metaKeyword2.size())
                return false;
            for (int i = 0; i < metaKeyword1.size(); i++) {
                if (!metaKeyword1.get(i).equals(metaKeyword2.get(i)))
                    return false;
            }
            return true;
        }
    }

    /**
     * Compares the items at each index with Item.equals, after the same null and size checks as
     * the other list helpers.
     */
    private boolean areSameItems(List<Item> itemsList1, List<Item> itemsList2) {
        if (itemsList1 == null && itemsList2 == null)
            return true;
        else if (itemsList1 == null || itemsList2 == null)
            return false;
        else {
            if (itemsList1.size() != itemsList2.size())
                return false;
            for (int i = 0; i < itemsList1.size(); i++) {
                if (itemsList1.get(i) == null && itemsList2.get(i) == null)
                    return true;
                else if (itemsList1.get(i) == null || itemsList2.get(i) == null)
                    return false;
                if (!itemsList1.get(i).equals(itemsList2.get(i)))
                    return false;
            }
            return true;
        }
    }

    /**
     * Matches variants by index with ConfigurableProductOption.equals; a null list matches only
     * another null list, so null and an empty list are unequal.
     */
    private boolean areSameConfigurableProductOptions(List<ConfigurableProductOption> configurableProductOptions1,
                                                      List<ConfigurableProductOption> configurableProductOptions2) {
        if (configurableProductOptions1 == null && configurableProductOptions2 == null)
            return true;
        else if (configurableProductOptions1 == null || configurableProductOptions2 == null)
            return false;
        else {
            if (configurableProductOptions1.size() != configurableProductOptions2.size())
                return false;
            for (int i = 0; i < configurableProductOptions1.size(); i++) {
                if (!configurableProductOptions1.get(i).equals(configurableProductOptions2.get(i)))
                    return false;
            }
            return true;
        }
    }

    /**
     * Matches the raw step lists by index with BundleProductOptions.equals, after the null and
     * size checks.
     */
    private boolean areSameBundleProductOptions(List<BundleProductOptions> bundleProductOptions1,
                                                List<BundleProductOptions> bundleProductOptions2) {
        if (bundleProductOptions1 == null && bundleProductOptions2 == null)
            return true;
        else if (bundleProductOptions1 == null || bundleProductOptions2 == null)
            return false;
        else {
            if (bundleProductOptions1.size() != bundleProductOptions2.size())
                return false;
            for (int i = 0; i < bundleProductOptions1.size(); i++) {
                if (bundleProductOptions1.get(i) == null && bundleProductOptions2.get(i) == null)
                    return true;
                else if (bundleProductOptions1.get(i) == null || bundleProductOptions2.get(i) == null)
                    return false;
                if (!bundleProductOptions1.get(i).equals(bundleProductOptions2.get(i)))
                    return false;
            }
            return true;
        }
    }

    /**
     * Calls getItemsList, so working out a hash builds the sorted item cache and removes null
     * items from itemsList along the way.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getId(), getMenuId(), getItemsList(), getSelectedItem(),
                getName(), getInSide(), getSku(), getTypeId(), getSpecialOriginalPrice(),
                getSpecialPrice(), getVirtualGroup());
    }

    /**
     * super.clone copies fields shallowly. The bundle steps, variants and items are then replaced
     * with lists of cloned elements, and the keywords with a new list, so edits to these on the
     * copy don't reach the original. The setters used here also clear the copy's sorted caches,
     * which would otherwise still point at the original's copies. Other lists, such as
     * constraints, assets, categories and tags, stay shared with the original.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        ProductDbDto productDbDto = (ProductDbDto) super.clone();
        if (bundleProductOptions != null) {
            List<BundleProductOptions> cloneBundleProductList = new ArrayList<>();
            for (BundleProductOptions bundleProductOption : bundleProductOptions) {
                cloneBundleProductList.add((BundleProductOptions) bundleProductOption.clone());
            }
            productDbDto.setBundleProductOptions(cloneBundleProductList);
        }

        if (configurableProductOptions != null) {
            List<ConfigurableProductOption> cloneconfigurableProduct = new ArrayList<>();
            for (ConfigurableProductOption configurableProductOption : configurableProductOptions) {
                cloneconfigurableProduct.add((ConfigurableProductOption) configurableProductOption.clone());
            }
            productDbDto.setConfigurableProductOptions(cloneconfigurableProduct);
        }

        if (productDbDto.getMetaKeyword() != null) {
            List<String> metaKeyword = new ArrayList<>(productDbDto.getMetaKeyword());
            productDbDto.setMetaKeyword(metaKeyword);
        }

        // Loops over getItemsList, so the copy's itemsList is in sorted order with nulls removed.
        // When itemsList is empty the getter returns null, and the copy keeps sharing the
        // original's empty list.
        if (getItemsList() != null) {
            List<Item> clonItems = new ArrayList<>();

            for (Item item : getItemsList()) {
                clonItems.add((Item) item.clone());
            }
            productDbDto.setItemsList(clonItems);
        }

        return productDbDto;
    }

    /**
     * Takes the src of the first asset, or "" when assets is null or empty.
     */
    public String getImage() {
        if (assets != null && assets.size() > 0)
            return assets.get(0).getSrc();
        return "";
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Both size variants return the same first-asset source as getImage.
     */
    public String getImageSmall() {
        return getImage();
    }

    public void setImageSmall(String imageSmall) {
        this.imageSmall = imageSmall;
    }

    public String getImageThumbnail() {
        return getImage();
    }

    public void setImageThumbnail(String imageThumbnail) {
        this.imageThumbnail = imageThumbnail;
    }

    /**
     * Joins the parts with '#'; for example language "en", menuId 5, menuTempId 2, catId 10, id 77
     * and country "KW" give langMenuIdCatIdProductId "en#5#2#10#77#KW". It reads the catId field
     * directly rather than getCatId, so categories have no effect on these keys. String
     * concatenation turns a null language or country into the text "null".
     */
    public void setAllRelationId() {
        setLangMenuId(language + "#" + menuId + "#" + menuTempId + "#" + this.country);
        setLangMenuIdCatId(language + "#" + menuId + "#" + menuTempId + "#" + this.catId + "#" + this.country);
        setLangMenuIdProductId(language + "#" + menuId + "#" + menuTempId + "#" + this.id + "#" + this.country);
        setLangMenuIdCatIdProductId(language + "#" + menuId + "#" + menuTempId + "#" + this.catId + "#" + this.id + "#" + this.country);
    }

    public String getLangMenuId() {
        return langMenuId;
    }

    public String getLangMenuIdCatId() {
        return langMenuIdCatId;
    }

    public String getLangMenuIdCatIdProductId() {
        return langMenuIdCatIdProductId;
    }

    public String getLangMenuIdProductId() {
        return langMenuIdProductId;
    }

    public void setLangMenuId(String langMenuId) {
        this.langMenuId = langMenuId;
    }

    public void setLangMenuIdCatId(String langMenuIdCatId) {
        this.langMenuIdCatId = langMenuIdCatId;
    }

    public void setLangMenuIdCatIdProductId(String langMenuIdCatIdProductId) {
        this.langMenuIdCatIdProductId = langMenuIdCatIdProductId;
    }

    public void setLangMenuIdProductId(String langMenuIdProductId) {
        this.langMenuIdProductId = langMenuIdProductId;
    }


    public int getSdmId() {
        return sdmId;
    }

    public void setSdmId(int sdmId) {
        this.sdmId = sdmId;
    }

    public String getOriginalTypeId() {
        return originalTypeId;
    }

    public void setOriginalTypeId(String originalTypeId) {
        this.originalTypeId = originalTypeId;
    }

    public int getIsFromLocalDb() {
        return isFromLocalDb;
    }

    public void setIsFromLocalDb(int isFromLocalDb) {
        this.isFromLocalDb = isFromLocalDb;
    }

    public int getPromoId() {
        return promoId;
    }

    public void setPromoId(int promoId) {
        this.promoId = promoId;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getMetaTitle() {
        return metaTitle;
    }

    public void setMetaTitle(String metaTitle) {
        this.metaTitle = metaTitle;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Custom getCustom() {
        return custom;
    }

    public void setCustom(Custom custom) {
        this.custom = custom;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public SubCategoryListHelper getSubCategoryListHelperUtil() {
        return subCategoryListHelperUtil;
    }

    public void setSubCategoryListHelperUtil(SubCategoryListHelper subCategoryListHelperUtil) {
        this.subCategoryListHelperUtil = subCategoryListHelperUtil;
    }

    public List<AddressSubType> getmServiceModeList() {
        return mServiceModeList;
    }

    public void setmServiceModeList(List<AddressSubType> mServiceModeList) {
        this.mServiceModeList = mServiceModeList;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public boolean isPreviouslyOrder() {
        return isPreviouslyOrder;
    }

    public void setPreviouslyOrder(boolean previouslyOrder) {
        isPreviouslyOrder = previouslyOrder;
    }

    public int getMenuTempId() {
        return menuTempId;
    }

    public void setMenuTempId(int menuTempId) {
        this.menuTempId = menuTempId;
    }

    /**
     * Returns a new empty list on each call while the field is null, so adding to the result
     * doesn't change the product; call the setter to attach a list.
     */
    public List<BundleProductOptions> getHideBundleProductOptions() {
        return hideBundleProductOptions != null ? hideBundleProductOptions : new ArrayList<>();
    }

    public void setHideBundleProductOptions(List<BundleProductOptions> hideBundleProductOptions) {
        this.hideBundleProductOptions = hideBundleProductOptions;
    }

    public ProductServices getServices() {
        return services;
    }

    public void setServices(ProductServices services) {
        this.services = services;
    }

    public ProductDbDto() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change to one must be copied
     * to the other, or later values are read from the wrong place. The sorted caches are read back
     * too, so a restored product doesn't sort again. categories is created before readList fills
     * it, so it is never null after restoring.
     */
    public ProductDbDto(Parcel in) {
        langMenuIdCatId = in.readString();
        langMenuIdCatIdProductId = in.readString();
        langMenuIdProductId = in.readString();
        langMenuId = in.readString();
        id = in.readInt();
        position = in.readInt();
        name = in.readString();
        longDesc = in.readString();
        shortDesc = in.readString();
        inSide = in.readInt();
        specialPrice = in.readFloat();
        originalPrice = in.readFloat();
        typeId = in.readString();
        metaKeyword = in.createStringArrayList();
        bundleProductOptions = in.createTypedArrayList(BundleProductOptions.CREATOR);
        constraintList = in.createTypedArrayList(Constraint.CREATOR);
        selectedItem = in.readInt();
        configurableProductOptions = in.createTypedArrayList(ConfigurableProductOption.CREATOR);
        itemsList = in.createTypedArrayList(Item.CREATOR);
        sku = in.readInt();
        imageSmall = in.readString();
        imageThumbnail = in.readString();
        image = in.readString();
        taxClassId = in.readInt();
        virtualGroup = in.readInt();
        visibility = in.readInt();
        associative = in.readInt();
        catId = in.readInt();
        Qty = in.readInt();
        viewIdentifier = in.readInt();
        menuId = in.readInt();
        language = in.readString();
        originalTypeId = in.readString();
        sdmId = in.readInt();
        isFromLocalDb = in.readInt();
        promoId = in.readInt();
        tempBundleProductOptions = in.createTypedArrayList(BundleProductOptions.CREATOR);
        tempItemList = in.createTypedArrayList(Item.CREATOR);
        country = in.readString();
        menuTempId = in.readInt();
        parentId = in.readInt();
        services = in.readParcelable(ProductServices.class.getClassLoader());
        availableDaySlot = in.readParcelable(DaySlots.class.getClassLoader());
        description = in.readString();
        categories = new ArrayList<>();
        in.readList(categories, Integer.class.getClassLoader());
    }

    /**
     * Fields not written here come back at their field defaults after a round trip. These include
     * assets, tagsId, breadcrumb, category name and code, custom, currency, slug, qrcode,
     * metaTitle, createdAt, updatedAt, height, hideBundleProductOptions, the service-mode list,
     * the sub-category helper, and the favourite, previously-ordered and slot flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(langMenuIdCatId);
        dest.writeString(langMenuIdCatIdProductId);
        dest.writeString(langMenuIdProductId);
        dest.writeString(langMenuId);
        dest.writeInt(id);
        dest.writeInt(position);
        dest.writeString(name);
        dest.writeString(longDesc);
        dest.writeString(shortDesc);
        dest.writeInt(inSide);
        dest.writeFloat(specialPrice);
        dest.writeFloat(originalPrice);
        dest.writeString(typeId);
        dest.writeStringList(metaKeyword);
        dest.writeTypedList(bundleProductOptions);
        dest.writeTypedList(constraintList);
        dest.writeInt(selectedItem);
        dest.writeTypedList(configurableProductOptions);
        dest.writeTypedList(itemsList);
        dest.writeInt(sku);
        dest.writeString(imageSmall);
        dest.writeString(imageThumbnail);
        dest.writeString(image);
        dest.writeInt(taxClassId);
        dest.writeInt(virtualGroup);
        dest.writeInt(visibility);
        dest.writeInt(associative);
        dest.writeInt(catId);
        dest.writeInt(Qty);
        dest.writeInt(viewIdentifier);
        dest.writeInt(menuId);
        dest.writeString(language);
        dest.writeString(originalTypeId);
        dest.writeInt(sdmId);
        dest.writeInt(isFromLocalDb);
        dest.writeInt(promoId);
        // The caches are written after their source lists, and the constructor reads them back at
        // the same place.
        dest.writeTypedList(tempBundleProductOptions);
        dest.writeTypedList(tempItemList);
        dest.writeString(country);
        dest.writeInt(menuTempId);
        dest.writeInt(parentId);
        dest.writeParcelable(services, flags);
        dest.writeParcelable(availableDaySlot, flags);
        dest.writeString(description);
        dest.writeList(categories);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable factory used when a parcel or a typed list is read back; each product is rebuilt
     * through the Parcel constructor.
     */
    public static final Creator<ProductDbDto> CREATOR = new Creator<ProductDbDto>() {
        @Override
        public ProductDbDto createFromParcel(Parcel in) {
            return new ProductDbDto(in);
        }

        @Override
        public ProductDbDto[] newArray(int size) {
            return new ProductDbDto[size];
        }
    };

    /**
     * Subtracts positions, so a product at position 3 sorts before one at position 5 (3 - 5 = -2).
     * The id is ignored, so two different products with the same position compare as 0.
     */
    @Override
    public int compareTo(ProductDbDto o) {
        // ascending order
        return this.position - o.getPosition();
    }
}

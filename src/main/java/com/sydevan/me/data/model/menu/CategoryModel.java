/*
 * Models one menu category as Gson reads it from JSON, with its assets, products, variants,
 * subcategories and pagination, plus productUiDto, mServiceModeList and isProductAvaliableSlot,
 * which carry no Gson annotation. It can also travel through an Android Parcel. writeToParcel
 * emits a fixed sequence of fields, and both the Parcel constructor and readFromParcel read that
 * sequence back in the same order, so all three must change together. Nested lists are rebuilt
 * through the CREATOR of Asset, ProductDbDto and ConfigurableProductOption, and single objects
 * through Custom, Pagination and DaySlots.
 */
package com.sydevan.me.data.model.menu;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductServices;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.promotions.DaySlots;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.core.common.support.internal.misc.MenuItem;

public class CategoryModel implements Parcelable
{


    @Expose
    @SerializedName("id")
      private int id;
    @Expose
    @SerializedName("name")
      private String name;
    @Expose
    @SerializedName("assets")
      private List<Asset> assets = null;
    /**
     * isHidden and productCount are boxed Integers, so a missing key leaves null rather than 0.
     * The parcel code writes them with writeValue to keep that null across a copy.
     */
    @Expose
    @SerializedName("isHidden")
      private Integer isHidden;
    @Expose
    @SerializedName("productCount")
      private Integer productCount;
    @Expose
    @SerializedName("parentId")
      private int parentId;
    @Expose
    @SerializedName("level")
      private int level;
    @Expose
    @SerializedName("slug")
      private String slug;
    @Expose
    @SerializedName("code")
      private String code;
    @Expose
    @SerializedName("createdAt")
      private String createdAt;
    @Expose
    @SerializedName("updatedAt")
      private String updatedAt;
    @Expose
    @SerializedName("subcategories")
      private List<SubCategoryModel> subcategories;
    @Expose
    @SerializedName("breadcrumb")
      private String breadcrumb;
    @Expose
    @SerializedName("metaTitle")
      private String metaTitle;
    @Expose
    @SerializedName("custom")
      private Custom custom;
    @Expose
    @SerializedName("products")
      private List<ProductDbDto> products;

    @SerializedName("paginate")
      private Pagination pagination;

    public Pagination getPagination () {
        return pagination;
    }

    public void setPagination (Pagination pagination) {
        this.pagination = pagination;
    }

    @Expose
    @SerializedName("longDesc")
      private String longDesc;
    @Expose
    @SerializedName("description")
      private String description;
    @Expose
    @SerializedName("shortDesc")
      private String shortDesc;
    @Expose
    @SerializedName("discountId")
      private String discountId;
    @Expose
    @SerializedName("stepRepeat")
      private String stepRepeat;
    @Expose
    @SerializedName("disOnDuplStps")
      private String disOnDuplStps;
    /**
     * The JSON key availableSlot maps to availableDaySlot, a DaySlots object that is parcelled
     * with writeParcelable.
     */
    @Expose
    @SerializedName("availableSlot")
      private DaySlots availableDaySlot;
    @Expose
    @SerializedName("variants")
      private List<ConfigurableProductOption> configurableProductOptions;

    /**
     * Of productUiDto, isProductAvaliableSlot and mServiceModeList, only productUiDto is written
     * to the parcel.
     */
    private List<MenuItem> productUiDto;

    private boolean isProductAvaliableSlot;
    @SerializedName("position")
      private int position;

    @SerializedName("services")
      private ProductServices services;

    private List<AddressSubType> mServiceModeList;

    /**
     * CREATOR delegates to the Parcel constructor; CategoryAndTagModel uses it to rebuild its
     * category list.
     */
    public static final Creator<CategoryModel> CREATOR = new Creator<CategoryModel>() {
        @Override
        public CategoryModel createFromParcel(Parcel in) {
            return new CategoryModel(in);
        }

        @Override
        public CategoryModel[] newArray(int size) {
            return new CategoryModel[size];
        }
    };

    public List<AddressSubType> getmServiceModeList() { return mServiceModeList; }

    public void setmServiceModeList(List<AddressSubType> mServiceModeList) { this.mServiceModeList = mServiceModeList;
    }

    public int getPosition() { return position; }

    public void setPosition(int position) { this.position = position;

    }

    public List<Asset> getAssets()
    {
        return assets;
    }

    public DaySlots getAvailableDaySlot()
    {
        return availableDaySlot;
    }

    public String getBreadcrumb()
    {
        return breadcrumb;
    }

    public String getCode()
    {
        return code;
    }

    public List<ConfigurableProductOption> getConfigurableProductOptions()
    {
        return configurableProductOptions;
    }

    public String getCreatedAt()
    {
        return createdAt;
    }

    public Custom getCustom()
    {
        return custom;
    }

    public String getDescription()
    {
        return description;
    }

    public String getDisOnDuplStps()
    {
        return disOnDuplStps;
    }

    public String getDiscountId()
    {
        return discountId;
    }

    public int getId()
    {
        return id;
    }

    /**
     * Derives a display image: the src of the first asset, or an empty string when assets is null
     * or has no entries, so callers need not check the list. For assets [a, b] with a.src "x" it
     * returns "x"; a first asset whose src is null yields null.
     */
    public String getImage()
    {
        if (assets != null && assets.size() > 0)
        {
            return assets.get(0).getSrc();
        }
        return "";
    }

    public Integer getIsHidden()
    {
        return isHidden;
    }

    public int getLevel()
    {
        return level;
    }

    public String getLongDesc()
    {
        return longDesc;
    }

    public String getMetaTitle()
    {
        return metaTitle;
    }

    public String getName()
    {
        return name;
    }

    public int getParentId()
    {
        return parentId;
    }

    public Integer getProductCount()
    {
        return productCount;
    }

    public List<MenuItem> getProductUiDto() {
        return productUiDto;
    }

    public List<ProductDbDto> getProducts()
    {
        return products;
    }

    public ProductServices getServices() { return services; }

    public void setServices(ProductServices services) { this.services = services; }

    public String getShortDesc()
    {
        return shortDesc;
    }

    public String getSlug()
    {
        return slug;
    }

    public String getStepRepeat()
    {
        return stepRepeat;
    }

    public List<SubCategoryModel> getSubcategories()
    {
        return subcategories;
    }

    public String getUpdatedAt()
    {
        return updatedAt;
    }

    /**
     * Returns the flag set by setProductAvaliableSlot; it starts false and is not carried through
     * a parcel.
     */
    public boolean isProductAvaliableSlot()
    {
        return isProductAvaliableSlot;
    }

    public void setAssets(List<Asset> assets)
    {
        this.assets = assets;
    }

    public void setAvailableDaySlot(DaySlots availableDaySlot)
    {
        this.availableDaySlot = availableDaySlot;
    }

    public void setBreadcrumb(String breadcrumb)
    {
        this.breadcrumb = breadcrumb;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setConfigurableProductOptions(List<ConfigurableProductOption> configurableProductOptions)
    {
        this.configurableProductOptions = configurableProductOptions;
    }

    public void setCreatedAt(String createdAt)
    {
        this.createdAt = createdAt;
    }

    public void setCustom(Custom custom)
    {
        this.custom = custom;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setDisOnDuplStps(String disOnDuplStps)
    {
        this.disOnDuplStps = disOnDuplStps;
    }

    public void setDiscountId(String discountId)
    {
        this.discountId = discountId;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setIsHidden(Integer isHidden)
    {
        this.isHidden = isHidden;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public void setLongDesc(String longDesc)
    {
        this.longDesc = longDesc;
    }

    public void setMetaTitle(String metaTitle)
    {
        this.metaTitle = metaTitle;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setParentId(int parentId)
    {
        this.parentId = parentId;
    }

    public void setProductAvaliableSlot(boolean productAvaliableSlot)
    {
        isProductAvaliableSlot = productAvaliableSlot;
    }

    public void setProductCount(Integer productCount)
    {
        this.productCount = productCount;
    }

    public void setProductUiDto(List<MenuItem> productUiDto) {
        this.productUiDto = productUiDto;
    }

    public void setProducts(List<ProductDbDto> products)
    {
        this.products = products;
    }

    public void setShortDesc(String shortDesc)
    {
        this.shortDesc = shortDesc;
    }

    public void setSlug(String slug)
    {
        this.slug = slug;
    }

    public void setStepRepeat(String stepRepeat)
    {
        this.stepRepeat = stepRepeat;
    }

    public void setSubcategories(List<SubCategoryModel> subcategories)
    {
        this.subcategories = subcategories;
    }

    public void setUpdatedAt(String updatedAt)
    {
        this.updatedAt = updatedAt;
    }

    /**
     * No-argument constructor for building an instance in code; all fields start at Java defaults,
     * with assets null.
     */
    public CategoryModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // id is a primitive but goes through writeValue, which boxes it and writes a type tag
        // before the value. The readers cast the result back to Integer and unbox it, so id must
        // not be read with readInt here.
        parcel.writeValue(id);
        parcel.writeString(name);
        parcel.writeValue(isHidden);
        parcel.writeValue(productCount);
        parcel.writeInt(parentId);
        // A typed list writes a count, then each element's own fields with no class name. A null
        // list writes -1, which createTypedArrayList turns back into null.
        parcel.writeTypedList(assets);
        parcel.writeString(slug);
        parcel.writeString(code);
        parcel.writeString(createdAt);
        parcel.writeString(updatedAt);
        parcel.writeString(breadcrumb);
        parcel.writeString(metaTitle);
        // writeParcelable records the class name before the object, or a null marker, so
        // readParcelable can return null or a new instance; the flags argument is passed through.
        parcel.writeParcelable(custom, i);
        parcel.writeTypedList(products);
        parcel.writeParcelable(pagination, i);
        parcel.writeString(longDesc);
        parcel.writeString(description);
        parcel.writeString(shortDesc);
        parcel.writeString(discountId);
        parcel.writeString(stepRepeat);
        parcel.writeString(disOnDuplStps);
        parcel.writeParcelable(availableDaySlot,i);
        parcel.writeTypedList(configurableProductOptions);
        // writeList stores each MenuItem through writeValue, so every element must be a type
        // Parcel can write. A null list is written as -1 and read back as an empty list.
        parcel.writeList(productUiDto);
        // level, subcategories, services, mServiceModeList and isProductAvaliableSlot are not
        // written, so an instance rebuilt from a parcel has them at null, 0 or false.
        parcel.writeInt(position);
    }

    /**
     * Refills this instance from a parcel written by writeToParcel, replacing every parcelled
     * field. It repeats the Parcel constructor step for step, so any change in writeToParcel's
     * order must be made in both.
     */
    public void readFromParcel(Parcel in) {
        // Casting to Integer and unboxing would throw a NullPointerException on a null value,
        // which writeValue of the primitive id never produces.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        isHidden = (Integer) in.readValue(Integer.class.getClassLoader());
        productCount = (Integer) in.readValue(Integer.class.getClassLoader());
        parentId= in.readInt();
        assets = in.createTypedArrayList(Asset.CREATOR);
        slug = in.readString();
        code = in.readString();
        createdAt=in.readString();
        updatedAt=in.readString();
        breadcrumb=in.readString();
        metaTitle=in.readString();
        custom = in.readParcelable(Custom.class.getClassLoader());
        products = in.createTypedArrayList(ProductDbDto.CREATOR);
        pagination = in.readParcelable(Pagination.class.getClassLoader());
        longDesc=in.readString();
        description=in.readString();
        shortDesc=in.readString();
        discountId=in.readString();
        stepRepeat=in.readString();
        disOnDuplStps=in.readString();
        availableDaySlot =in.readParcelable(DaySlots.class.getClassLoader());
        configurableProductOptions =in.createTypedArrayList(ConfigurableProductOption.CREATOR);
        // A fresh list is needed because readList appends into the list it is given; a list
        // written as null therefore comes back empty here.
        productUiDto = new ArrayList<>();
        in.readList(productUiDto, MenuItem.class.getClassLoader());
        position = in.readInt();
    }

    /**
     * Reads the fields in writeToParcel's order; reading one field out of order would shift every
     * later read, mixing strings, ints and markers.
     */
    public CategoryModel(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        isHidden = (Integer) in.readValue(Integer.class.getClassLoader());
        productCount = (Integer) in.readValue(Integer.class.getClassLoader());
        parentId= in.readInt();
        assets = in.createTypedArrayList(Asset.CREATOR);
        slug = in.readString();
        code = in.readString();
        createdAt=in.readString();
        updatedAt=in.readString();
        breadcrumb=in.readString();
        metaTitle=in.readString();
        custom = in.readParcelable(Custom.class.getClassLoader());
        products = in.createTypedArrayList(ProductDbDto.CREATOR);
        pagination = in.readParcelable(Pagination.class.getClassLoader());
        longDesc=in.readString();
        description=in.readString();
        shortDesc=in.readString();
        discountId=in.readString();
        stepRepeat=in.readString();
        disOnDuplStps=in.readString();
        availableDaySlot =in.readParcelable(DaySlots.class.getClassLoader());
        configurableProductOptions =in.createTypedArrayList(ConfigurableProductOption.CREATOR);
        productUiDto = new ArrayList<>();
        in.readList(productUiDto, MenuItem.class.getClassLoader());
        position = in.readInt();
    }
}

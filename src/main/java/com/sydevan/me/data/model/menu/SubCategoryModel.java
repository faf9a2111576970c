/*
 * Gson-mapped model of one subcategory, the element type of CategoryModel's subcategories list,
 * mostly getter and setter pairs over JSON fields. Unlike CategoryModel it is not Parcelable, its
 * timestamps are Long rather than String, and its isHidden and productCount are primitive ints, so
 * a key absent from the JSON leaves 0 instead of null. getImage derives a display image from the
 * first asset.
 */
package com.sydevan.me.data.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCategoryModel {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Starts null and stays null when the JSON has no assets key; getImage tolerates that, but
     * callers of getAssets must check.
     */
    @Expose
    @SerializedName("assets")
    private List<Asset> assets = null;
    @Expose
    @SerializedName("isHidden")
    private int isHidden;
    /**
     * With Object as the element type, Gson builds generic values for each entry (strings, numbers
     * as Double, maps for objects), so callers must check types before use.
     */
    @Expose
    @SerializedName("metaKeyword")
    private List<Object> metaKeyword = null;
    @Expose
    @SerializedName("productCount")
    private int productCount;
    @Expose
    @SerializedName("parentId")
    private int parentId;
    @Expose
    @SerializedName("description")
    private String description;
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
    @SerializedName("breadcrumb")
    private String breadcrumb;
    @Expose
    @SerializedName("metaTitle")
    private String metaTitle;
    @Expose
    @SerializedName("custom")
    private Custom custom;
    /**
     * createdDate, createdAt and updatedAt are boxed Longs, so they stay null when their keys are
     * missing; CategoryModel keeps its createdAt and updatedAt as Strings.
     */
    @Expose
    @SerializedName("createdDate")
    private Long createdDate;
    @Expose
    @SerializedName("createdAt")
    private Long createdAt;
    @Expose
    @SerializedName("updatedAt")
    private Long updatedAt;
    /**
     * promoId is a primitive int, so a response without it reads as 0, which getPromoId cannot
     * tell apart from a real 0.
     */
    @Expose
    @SerializedName("promoId")
    private int promoId;

    /**
     * selected has no Gson annotations; within this class only setSelected changes it, and it
     * starts at 0.
     */
    private int selected;

    @Expose
    @SerializedName("position")
    private int position;

    public int getPosition() { return position; }

    public void setPosition(int position) { this.position = position; }

    /**
     * groupId, qrcode and aKey are kept as plain strings and returned unchanged by their getters.
     */
    @Expose
    @SerializedName("groupId")
    private String groupId;

    @Expose
    @SerializedName("qrcode")
    private String qrcode;

    @Expose
    @SerializedName("aKey")
    private String aKey;

    public List<Asset> getAssets()
    {
        return assets;
    }

    public String getBreadcrumb()
    {
        return breadcrumb;
    }

    public String getCode()
    {
        return code;
    }

    public Long getCreatedAt()
    {
        return createdAt;
    }

    public Long getCreatedDate()
    {
        return createdDate;
    }

    public Custom getCustom()
    {
        return custom;
    }

    public String getDescription()
    {
        return description;
    }

    public String getGroupId()
    {
        return groupId;
    }

    public int getId()
    {
        return id;
    }

    /**
     * Returns the src of the first asset, or an empty string when assets is null or empty. For
     * assets [a, b] with a.src "x" it returns "x". Only the first asset is consulted, whatever its
     * type or resolution, and a first asset with a null src yields null.
     */
    public String getImage()
    {
        if (assets != null && assets.size() > 0)
        {
            return assets.get(0).getSrc();
        }
        return "";
    }

    public int getIsHidden()
    {
        return isHidden;
    }

    public int getLevel()
    {
        return level;
    }

    public List<Object> getMetaKeyword()
    {
        return metaKeyword;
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

    public int getProductCount()
    {
        return productCount;
    }

    public int getPromoId()
    {
        return promoId;
    }

    public String getQrcode()
    {
        return qrcode;
    }

    public int getSelected()
    {
        return selected;
    }

    public String getSlug()
    {
        return slug;
    }

    public Long getUpdatedAt()
    {
        return updatedAt;
    }

    public String getaKey()
    {
        return aKey;
    }

    public void setAssets(List<Asset> assets)
    {
        this.assets = assets;
    }

    public void setBreadcrumb(String breadcrumb)
    {
        this.breadcrumb = breadcrumb;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setCreatedAt(Long createdAt)
    {
        this.createdAt = createdAt;
    }

    public void setCreatedDate(Long createdDate)
    {
        this.createdDate = createdDate;
    }

    public void setCustom(Custom custom)
    {
        this.custom = custom;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setGroupId(String groupId)
    {
        this.groupId = groupId;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setIsHidden(int isHidden)
    {
        this.isHidden = isHidden;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public void setMetaKeyword(List<Object> metaKeyword)
    {
        this.metaKeyword = metaKeyword;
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

    public void setProductCount(int productCount)
    {
        this.productCount = productCount;
    }

    public void setPromoId(int promoId)
    {
        this.promoId = promoId;
    }

    public void setQrcode(String qrcode)
    {
        this.qrcode = qrcode;
    }

    public void setSelected(int selected)
    {
        this.selected = selected;
    }

    public void setSlug(String slug)
    {
        this.slug = slug;
    }

    public void setUpdatedAt(Long updatedAt)
    {
        this.updatedAt = updatedAt;
    }

    public void setaKey(String aKey)
    {
        this.aKey = aKey;
    }
}

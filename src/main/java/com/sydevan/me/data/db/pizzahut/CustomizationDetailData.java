/*
 * Holds one customization step's texts, prices and option id as Gson maps them from JSON, with
 * plain getters and setters over the fields. clone gives an independent copy because every field
 * is a String or a primitive. equals and hashCode compare by value rather than identity, so
 * instances can be matched in lists and hashed collections.
 */
package com.sydevan.me.data.db.pizzahut;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class CustomizationDetailData implements Cloneable {

      @SerializedName(value = "title")
    private String title;

      @SerializedName(value = "subtitle")
    private String subTitle;

      @SerializedName(value = "subtitleName")
    private String subtitleName;

      /**
       * Several JSON keys differ from the field names: "removed", "added", "defaultAddedString"
       * and "price" fill removedDescription, addedDescription, defaultDescription and extraPrice.
       */
      @SerializedName(value = "removed")
    private String removedDescription;

      @SerializedName(value = "added")
    private String addedDescription;

      @SerializedName(value = "defaultAddedString")
    private String defaultDescription;

      /**
       * Prices are floats; a key missing from the JSON leaves its field at 0.
       */
      @SerializedName(value = "defaultPrice")
    private float defaultPrice;

      @SerializedName(value = "price")
    private float extraPrice;

      @SerializedName(value = "sellingPrice")
    private float sellingPrice;

      @SerializedName(value = "extraBasePrice")
    private float extraBasePrice;

      @SerializedName(value = "description")
    private String description;

      @SerializedName(value = "stepName")
    private String stepName;

      @SerializedName(value = "stepImage")
    private String stepImage;

      /**
       * The option id is part of equals and hashCode, so two steps with the same texts but
       * different option ids are unequal.
       */
      @SerializedName(value = "optionId")
    private int optionId;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubtitleName() {
        return subtitleName;
    }

    public void setSubtitleName(String subtitleName) {
        this.subtitleName = subtitleName;
    }

    public String getRemovedDescription() {
        return removedDescription;
    }

    public void setRemovedDescription(String removedDescription) {
        this.removedDescription = removedDescription;
    }

    public String getAddedDescription() {
        return addedDescription;
    }

    public void setAddedDescription(String addedDescription) {
        this.addedDescription = addedDescription;
    }

    public String getDefaultDescription() {
        return defaultDescription;
    }

    public void setDefaultDescription(String defaultDescription) {
        this.defaultDescription = defaultDescription;
    }

    public float getDefaultPrice() {
        return defaultPrice;
    }

    public void setDefaultPrice(float defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public float getExtraPrice() {
        return extraPrice;
    }

    public void setExtraPrice(float extraPrice) {
        this.extraPrice = extraPrice;
    }

    public float getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(float sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public float getExtraBasePrice() {
        return extraBasePrice;
    }

    public void setExtraBasePrice(float extraBasePrice) {
        this.extraBasePrice = extraBasePrice;
    }

    /**
     * The description field is read and written through getDesc and setDesc, while its JSON key
     * stays "description".
     */
    public String getDesc() {
        return description;
    }

    public void setDesc(String desc) {
        this.description = desc;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getStepImage() {
        return stepImage;
    }

    public void setStepImage(String stepImage) {
        this.stepImage = stepImage;
    }

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    /**
     * A shallow copy is enough: Strings are immutable, so the clone shares no state that either
     * object can change.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Two objects are equal only when all fourteen fields match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CustomizationDetailData)) return false;
        CustomizationDetailData that = (CustomizationDetailData) obj;
        // Float.compare treats two NaN prices as equal but 0.0f and -0.0f as different, so prices
        // of 0.0 and -0.0 make objects unequal.
        return !(Float.compare(that.getDefaultPrice(), getDefaultPrice()) != 0 ||
                Float.compare(that.getExtraPrice(), getExtraPrice()) != 0 ||
                Float.compare(that.getSellingPrice(), getSellingPrice()) != 0 ||
                Float.compare(that.getExtraBasePrice(), getExtraBasePrice()) != 0 ||
                getOptionId() != that.getOptionId() ||
                !Objects.equals(getTitle(), that.getTitle()) ||
                !Objects.equals(getSubTitle(), that.getSubTitle()) ||
                !Objects.equals(getSubtitleName(), that.getSubtitleName()) ||
                !Objects.equals(getAddedDescription(), that.getAddedDescription()) ||
                !Objects.equals(getRemovedDescription(), that.getRemovedDescription()) ||
                !Objects.equals(getDefaultDescription(), that.getDefaultDescription()) ||
                !Objects.equals(description, that.description) ||
                !Objects.equals(getStepName(), that.getStepName()) ||
                !Objects.equals(getStepImage(), that.getStepImage()));
    }

    /**
     * Hashes every field that equals compares except extraBasePrice; equal objects agree on all of
     * these, so equal objects always get the same hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getTitle(), getSubTitle(), getSubtitleName(), getAddedDescription(),
                getRemovedDescription(), getDefaultDescription(), getDefaultPrice(),
                getExtraPrice(), getSellingPrice(), description, getStepName(),
                getStepImage(), getOptionId());
    }
}

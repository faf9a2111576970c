/*
 * Describes the content of one popup: image and icon references, headings, several description
 * strings, an integer timer, and two lists of Action and Data entries. Gson fills the public
 * fields from keys that match their names and fills the private data list from the key data, and
 * the getters and setters expose every field. writeToParcel writes twelve strings, then the timer,
 * then the two typed lists. The Parcel constructor reads them back in that same order, so both
 * must change together.
 */
package com.sydevan.me.data.model.lightningpaypopup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LightningPopup implements Parcelable {
    public String image;
    public String title;
    public String description,descriptionImage,brandIcon,lightningIcon;
    public String heading,headingImage,description1,description2,subIcon,subDescription;
    public int timer;
    public List<Action> action;

    /**
     * Reads the strings in the order they were written, then the int timer, then the action and
     * data lists through their CREATORs; a typed list written as null comes back as null, not
     * empty.
     */
    public LightningPopup(Parcel in) {
        image = in.readString();
        title = in.readString();
        description = in.readString();
        descriptionImage = in.readString();
        brandIcon = in.readString();
        lightningIcon = in.readString();
        heading = in.readString();
        headingImage = in.readString();
        description1 = in.readString();
        description2 = in.readString();
        subIcon = in.readString();
        subDescription = in.readString();
        timer = in.readInt();
        action = in.createTypedArrayList(Action.CREATOR);
        // The field initializer data = null runs before this constructor body, so this assignment
        // is the value that remains, even though the field is declared further down.
        data = in.createTypedArrayList(Data.CREATOR);
    }

    /**
     * Used when a popup is built in code or by Gson; strings and lists stay null and timer stays 0
     * until they are set.
     */
    public LightningPopup() {

    }

    public static final Creator<LightningPopup> CREATOR = new Creator<LightningPopup>() {
        @Override
        public LightningPopup createFromParcel(Parcel in) {
            return new LightningPopup(in);
        }

        @Override
        public LightningPopup[] newArray(int size) {
            return new LightningPopup[size];
        }
    };

    public List<Action> getAction() {
        return action;
    }

    public String getBrandIcon() {
        return brandIcon;
    }

    public List<Data> getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription1() {
        return description1;
    }

    public String getDescription2() {
        return description2;
    }

    public String getDescriptionImage() {
        return descriptionImage;
    }

    public String getHeading() {
        return heading;
    }

    public String getHeadingImage() {
        return headingImage;
    }

    public String getImage() {
        return image;
    }

    public String getLightningIcon() {
        return lightningIcon;
    }

    public String getSubDescription() {
        return subDescription;
    }

    public String getSubIcon() {
        return subIcon;
    }

    public int getTimer() {
        return timer;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(List<Action> action) {
        this.action = action;
    }

    public void setBrandIcon(String brandIcon) {
        this.brandIcon = brandIcon;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescription1(String description1) {
        this.description1 = description1;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public void setDescriptionImage(String descriptionImage) {
        this.descriptionImage = descriptionImage;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setHeadingImage(String headingImage) {
        this.headingImage = headingImage;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLightningIcon(String lightningIcon) {
        this.lightningIcon = lightningIcon;
    }

    public void setSubDescription(String subDescription) {
        this.subDescription = subDescription;
    }

    public void setSubIcon(String subIcon) {
        this.subIcon = subIcon;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Expose
    @SerializedName("data")
    private List<Data> data = null;

    /**
     * Returns 0 because none of the parcelled values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(descriptionImage);
        dest.writeString(brandIcon);
        dest.writeString(lightningIcon);
        dest.writeString(heading);
        dest.writeString(headingImage);
        dest.writeString(description1);
        dest.writeString(description2);
        dest.writeString(subIcon);
        dest.writeString(subDescription);
        dest.writeInt(timer);
        // writeTypedList writes the list size and then each element's own fields without class
        // names, which is why the reader must supply Action.CREATOR and Data.CREATOR in this
        // order.
        dest.writeTypedList(action);
        dest.writeTypedList(data);
    }
}

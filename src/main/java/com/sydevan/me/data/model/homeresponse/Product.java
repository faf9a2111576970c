/*
 * Holds one product record that Gson fills from the JSON keys named in @SerializedName and that
 * Android passes between components as a Parcelable. writeToParcel and the Parcel constructor move
 * the eight fields in one fixed order, so the two methods must be edited together. The nested
 * action and daySlots travel as their own Parcelables, and the getters and setters only read and
 * replace fields.
 */
package com.sydevan.me.data.model.homeresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydevan.me.data.model.promotions.DaySlots;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product implements Parcelable {
    @SerializedName("sequence")
    @Expose
    private int sequence;
    @SerializedName("action")
    @Expose
    private Action_ action;
    @SerializedName("mediaUrl")
    @Expose
    private String mediaUrl;
    @SerializedName("videoUrl")
    @Expose
    private String videoUrl;
    @SerializedName("mediaType")
    @Expose
    private String mediaType;
    @SerializedName("name_en")
    private String name_en;
    @SerializedName("originalPrice")
    private float originalPrice;
    @SerializedName("displayDay")
    private DaySlots daySlots;

    /**
     * Rebuilds a product by reading values in exactly the order writeToParcel wrote them; a
     * reordered or extra read shifts every later field. An action or daySlots that was null when
     * written comes back as null.
     */
    public Product(Parcel in) {
        sequence = in.readInt();
        action = in.readParcelable(Action_.class.getClassLoader());
        mediaUrl = in.readString();
        videoUrl = in.readString();
        mediaType = in.readString();
        name_en = in.readString();
        originalPrice = in.readFloat();
        daySlots = in.readParcelable(DaySlots.class.getClassLoader());
    }

    /**
     * Android needs this static CREATOR to recreate Product objects and arrays when they are
     * unparcelled.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public Action_ getAction() {
        return action;
    }

    public DaySlots getDaySlots() {
        return daySlots;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getName_en() {
        return name_en;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public int getSequence() {
        return sequence;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAction(Action_ action) {
        this.action = action;
    }

    public void setDaySlots(DaySlots daySlots) {
        this.daySlots = daySlots;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the Parcel layout: int sequence, action, three strings, name, float
        // price, then daySlots.
        dest.writeInt(sequence);
        dest.writeParcelable(action, flags);
        dest.writeString(mediaUrl);
        dest.writeString(videoUrl);
        dest.writeString(mediaType);
        dest.writeString(name_en);
        dest.writeFloat(originalPrice);
        dest.writeParcelable(daySlots, flags);
    }
}

/*
 * Models one media item of a home widget, with URLs, type, theme, title, an optional CtaAction and
 * DaySlots, filled by Gson and carried through a Parcel. compareTo sorts items by ascending
 * sequence, and equals identifies an item only by its mediaUrl, mediaType and extension. The
 * Parcel constructor, readFromParcel and writeToParcel share one field order, with the two nested
 * objects written as Parcelables, one in the middle and one at the end.
 */
package com.sydevan.me.data.model.homeresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydevan.me.data.model.promotions.DaySlots;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Medium implements Parcelable, Comparable<Medium> {


    @SerializedName("sequence")
    @Expose
    private int sequence;
    @SerializedName("mediaUrl")
    @Expose
    private String mediaUrl;
    @SerializedName("mediaType")
    @Expose
    private String mediaType;
    @SerializedName("extension")
    @Expose
    private String extension;
    @SerializedName("theme")
    @Expose
    private String theme;
    @SerializedName("bgColorCode")
    @Expose
    private String bgColorCode;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("action")
    @Expose
    private CtaAction action;

    @SerializedName("gif")
    @Expose
    private String gif;

    @SerializedName("ribbonUrl")
    @Expose
    private String ribbonUrl;

    @SerializedName("displayDay")
    private DaySlots daySlots;


    /**
     * Compares sequence values directly rather than subtracting them: sequence 1 against 3 gives
     * -1 and 3 against 3 gives 0, so sorting yields ascending sequence.
     */
    @Override
    public int compareTo(Medium o) {
        if(this.sequence == o.getSequence())
            return 0;
        else if( this.sequence > o.getSequence())
            return 1;
        else return-1;
    }

    public Medium(Parcel in) {
        sequence = in.readInt();
        mediaUrl = in.readString();
        mediaType = in.readString();
        extension = in.readString();
        theme = in.readString();
        bgColorCode = in.readString();
        thumb = in.readString();
        title = in.readString();
        // readParcelable needs CtaAction's class loader to find the class named in the Parcel; a
        // null action written by writeParcelable reads back as null.
        action=in.readParcelable(CtaAction.class.getClassLoader());
        gif = in.readString();
        ribbonUrl = in.readString();
        daySlots = in.readParcelable(DaySlots.class.getClassLoader());
    }

    /**
     * A medium equals another only if this mediaUrl, mediaType and extension are all non-null and
     * equal to the other's, so two distinct media with a null mediaUrl are never equal and only
     * the same instance matches. Sequence, titles, action and the other fields play no part;
     * HomeJsonData.areMediaSame adds its own action id check on top of this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Medium medium = (Medium) o;
        return mediaUrl != null && mediaUrl.equals(medium.getMediaUrl()) &&
                mediaType != null  && extension != null && mediaType.equals(medium.getMediaType()) &&
                extension.equals(medium.getExtension());
    }

    public static final Creator<Medium> CREATOR = new Creator<Medium>() {
        @Override
        public Medium createFromParcel(Parcel in) {
            return new Medium(in);
        }

        @Override
        public Medium[] newArray(int size) {
            return new Medium[size];
        }
    };

    public CtaAction getAction() {
        return action;
    }

    public String getBgColorCode() {
        return bgColorCode;
    }

    public DaySlots getDaySlots() {
        return daySlots;
    }

    public String getExtension() {
        return extension;
    }

    public String getGif() {
        return gif;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getRibbonUrl() {
        return ribbonUrl;
    }

    public int getSequence() {
        return sequence;
    }

    public String getTheme() {
        return theme;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(CtaAction action) {
        this.action = action;
    }

    public void setBgColorCode(String bgColorCode) {
        this.bgColorCode = bgColorCode;
    }

    public void setDaySlots(DaySlots daySlots) {
        this.daySlots = daySlots;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setRibbonUrl(String ribbonUrl) {
        this.ribbonUrl = ribbonUrl;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must stay identical to the Parcel constructor and readFromParcel;
     * writeParcelable records the nested object's class name before its data, which is why the
     * readers pass a class loader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sequence);
        dest.writeString(mediaUrl);
        dest.writeString(mediaType);
        dest.writeString(extension);
        dest.writeString(theme);
        dest.writeString(bgColorCode);
        dest.writeString(thumb);
        dest.writeString(title);
        dest.writeParcelable(action , flags);
        dest.writeString(gif);
        dest.writeString(ribbonUrl);
        dest.writeParcelable(daySlots , flags);


    }

    /**
     * Empty instance for Gson or for readFromParcel to fill; sequence starts at 0 and every
     * reference field at null.
     */
    public Medium() {}

    /**
     * Refills this existing instance from the Parcel with the same reads, in the same order, as
     * the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        sequence = in.readInt();
        mediaUrl = in.readString();
        mediaType = in.readString();
        extension = in.readString();
        theme = in.readString();
        bgColorCode = in.readString();
        thumb = in.readString();
        title = in.readString();
        action=in.readParcelable(CtaAction.class.getClassLoader());
        gif = in.readString();
        ribbonUrl= in.readString();
        daySlots= in.readParcelable(DaySlots.class.getClassLoader());
    }
}

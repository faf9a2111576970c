/*
 * Describes one floating menu entry with a sequence, name, image, enable flag, deep link and type,
 * read by Gson and copied through a Parcel. compareTo orders entries by sequence so a list of them
 * can be sorted, and the two nullable Integers are written behind a presence byte so that null
 * survives the Parcel round trip.
 */
package com.sydevan.me.data.model.floating_menu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FloatingData implements Parcelable , Comparable<Object> {

    @SerializedName("sequence")
    @Expose
    private Integer sequence;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("enable")
    @Expose
    private Integer enable;
    /**
     * The JSON key is the all-lowercase deeplink, mapped here to deepLink.
     */
    @SerializedName("deeplink")
    @Expose
    private String deepLink;
    @SerializedName("type")
    @Expose
    private String type;


    public FloatingData(Parcel in) {
        // Reads must follow writeToParcel exactly: a zero marker byte means no int follows, so
        // sequence becomes null and the next read is name.
        if (in.readByte() == 0) {
            sequence = null;
        } else {
            sequence = in.readInt();
        }
        name = in.readString();
        image = in.readString();
        // Same presence byte scheme for enable, placed between image and deepLink just as
        // writeToParcel places it.
        if (in.readByte() == 0) {
            enable = null;
        } else {
            enable = in.readInt();
        }
        deepLink = in.readString();
        type = in.readString();
    }

    public static final Creator<FloatingData> CREATOR = new Creator<FloatingData>() {
        @Override
        public FloatingData createFromParcel(Parcel in) {
            return new FloatingData(in);
        }

        @Override
        public FloatingData[] newArray(int size) {
            return new FloatingData[size];
        }
    };

    /**
     * Accepts any Object because the class implements Comparable<Object>; an argument that is not
     * a FloatingData compares as equal (0).
     */
    @Override
    public int compareTo(Object o) {
        // A null sequence sorts after any non-null sequence; two nulls compare as equal.
        if (o instanceof FloatingData) {
            Integer other = ((FloatingData) o).getSequence();
            if (this.sequence == null || other == null)
                return this.sequence == null ? (other == null ? 0 : 1) : -1;
            // With both values present the result is their difference, so sequence 2 against 5
            // gives -3 and sorting yields ascending sequence.
            return  this.sequence - other;
        }
        else return 0 ;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public Integer getEnable() {
        return enable;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public Integer getSequence() {
        return sequence;
    }

    public String getType() {
        return type;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a 1 or 0 marker before each nullable Integer; the int follows only after a 1.
        if (sequence == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sequence);
        }
        dest.writeString(name);
        dest.writeString(image);
        if (enable == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(enable);
        }
        dest.writeString(deepLink);
        dest.writeString(type);
    }
}

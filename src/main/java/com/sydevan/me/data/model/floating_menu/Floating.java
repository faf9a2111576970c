/*
 * Holds the floating menu's styling, a color code, an opacity and an enable flag, together with
 * its FloatingData entries, filled by Gson and passed between Android components as a Parcelable.
 * The Parcel layout is colorCode, opacity, the typed list of entries and then enable, and the
 * constructor must read in the same order that writeToParcel writes.
 */
package com.sydevan.me.data.model.floating_menu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Floating implements Parcelable {

    @SerializedName("colorCode")
    @Expose
    private String colorCode;
    @SerializedName("opacity")
    @Expose
    private float opacity;
    @SerializedName("data")
    @Expose
    private List<FloatingData> data = null;
    @SerializedName("enable")
    @Expose
    private int enable;

    public Floating(Parcel in) {
        colorCode = in.readString();
        opacity = in.readFloat();
        // Rebuilds each entry through FloatingData.CREATOR; a list written as null by
        // writeTypedList comes back null rather than empty.
        data= in.createTypedArrayList(FloatingData.CREATOR);
        enable = in.readInt();
    }

    public static final Creator<Floating> CREATOR = new Creator<Floating>() {
        @Override
        public Floating createFromParcel(Parcel in) {
            return new Floating(in);
        }

        @Override
        public Floating[] newArray(int size) {
            return new Floating[size];
        }
    };

    public String getColorCode() {
        return colorCode;
    }

    public List<FloatingData> getData() {
        return data;
    }

    public int getEnable() {
        return enable;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setData(List<FloatingData> data) {
        this.data = data;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(colorCode);
        dest.writeFloat(opacity);
        // Each element is flattened by its own writeToParcel, so FloatingData's field order also
        // shapes this Parcel.
        dest.writeTypedList(data);
        dest.writeInt(enable);
    }
}

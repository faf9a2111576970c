/*
 * Carries a localized Image and a list of Instr entries, read from JSON keys "image" and "instr"
 * and passed between components as a Parcelable. writeToParcel stores the image before the list,
 * and the parcel constructor reads them back in that same order.
 */
package com.sydevan.me.data.model.qrPickUp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreQRPopupData implements Parcelable {

    public static final Creator<StoreQRPopupData> CREATOR = new Creator<StoreQRPopupData>() {
        @Override
        public StoreQRPopupData createFromParcel(Parcel in) {
            return new StoreQRPopupData(in);
        }

        @Override
        public StoreQRPopupData[] newArray(int size) {
            return new StoreQRPopupData[size];
        }
    };

    @SerializedName("instr")
    @Expose
    private List<Instr> instr = null;

    @SerializedName("image")
    @Expose
    private Image image;

    /**
     * Uses Image's class loader so readParcelable can find that class, then rebuilds the list
     * through Instr.CREATOR; these reads must follow the write order.
     */
    public StoreQRPopupData(Parcel in) {
        image = in.readParcelable(Image.class.getClassLoader());
        instr = in.createTypedArrayList(Instr.CREATOR);

    }

    public Image getImage() {
        return image;
    }

    public List<Instr> getInstr() {
        return instr;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setInstr(List<Instr> instr) {
        this.instr = instr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(image, i);
        parcel.writeTypedList(instr);
    }
}

/*
 * Keeps five per-mode flags for a product. Gson reads them from the menu JSON, and they pass
 * between screens as a Parcelable.
 */
package com.sydevan.me.data.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Which order modes offer a product, 1 or 0 each (a mode the menu leaves out is offered).
 */
public class ProductServices implements Parcelable {

    /**
     * The initial values of 1 hold because Gson builds the object through the public no-argument
     * constructor and overwrites only the fields present in the JSON.
     */
    @SerializedName("del")
    public int delivery = 1;
    @SerializedName("tak")
    public int store = 1;
    @SerializedName("din")
    public int dineIn = 1;
    @SerializedName("carHop")
    public int carhop = 1;
    @SerializedName("driveThru")
    public int driveThru = 1;

    public ProductServices() {
    }

    /**
     * Reads the five flags in the same order writeToParcel writes them; changing one order without
     * the other mixes up the modes.
     */
    protected ProductServices(Parcel in) {
        delivery = in.readInt();
        store = in.readInt();
        dineIn = in.readInt();
        carhop = in.readInt();
        driveThru = in.readInt();
    }

    public static final Creator<ProductServices> CREATOR = new Creator<ProductServices>() {
        @Override
        public ProductServices createFromParcel(Parcel in) {
            return new ProductServices(in);
        }

        @Override
        public ProductServices[] newArray(int size) {
            return new ProductServices[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(delivery);
        dest.writeInt(store);
        dest.writeInt(dineIn);
        dest.writeInt(carhop);
        dest.writeInt(driveThru);
    }
}

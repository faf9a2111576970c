/*
 * Set of five int values (din, del, tak, carHop, driveThru) read from JSON and passed between
 * Android components as a Parcelable. writeToParcel writes the five ints in a fixed order, the
 * Parcel constructor reads them back in that order, and CREATOR calls that constructor. No other
 * constructor is declared.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Services implements Parcelable {
    @SerializedName("din")
    @Expose
    private int din;
    @SerializedName("del")
    @Expose
    private int del;
    @SerializedName("tak")
    @Expose
    private int tak;

    @SerializedName("carHop")
    @Expose
    private int carHop;

    @SerializedName("driveThru")
    @Expose
    private int driveThru;

    public int getCarHop() {
        return carHop;
    }

    public int getDel() {
        return del;
    }

    public int getDin() {
        return din;
    }

    public int getDriveThru() {
        return driveThru;
    }

    public int getTak() {
        return tak;
    }

    public void setCarHop(int carHop) {
        this.carHop = carHop;
    }

    public void setDel(int del) {
        this.del = del;
    }

    public void setDin(int din) {
        this.din = din;
    }

    public void setDriveThru(int driveThru) {
        this.driveThru = driveThru;
    }

    public void setTak(int tak) {
        this.tak = tak;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values have no names, so this order must match the reads in Services(Parcel). A
        // new field must be added at the same position in both.
        dest.writeInt(this.din);
        dest.writeInt(this.del);
        dest.writeInt(this.tak);
        dest.writeInt(this.carHop);
        dest.writeInt(this.driveThru);
    }

    /**
     * This is the only constructor, so code that creates an instance directly must supply a
     * Parcel.
     */
    public Services(Parcel in) {
        this.din = in.readInt();
        this.del = in.readInt();
        this.tak = in.readInt();
        this.carHop = in.readInt();
        this.driveThru = in.readInt();
    }

    public static final Creator<Services> CREATOR = new Creator<Services>() {
        @Override
        public Services createFromParcel(Parcel source) {
            return new Services(source);
        }

        @Override
        public Services[] newArray(int size) {
            return new Services[size];
        }
    };
}

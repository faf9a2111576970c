/*
 * Holds five int values read from JSON by Gson under the keys din, del, tak, carHop and driveThru.
 * The class is also Parcelable. writeToParcel writes the five ints in that order, and the Parcel
 * constructor reads them back in the same order.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdvanceOrderService implements Parcelable {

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

    /**
     * The read order must match writeToParcel: din, del, tak, carHop, driveThru. All five are
     * ints, so a mismatch raises no error and silently moves values into the wrong fields.
     */
    public AdvanceOrderService(Parcel parcel) {

        din = parcel.readInt();
        del = parcel.readInt();
        tak = parcel.readInt();
        carHop = parcel.readInt();
        driveThru = parcel.readInt();
    }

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
     * Rebuilds objects through the Parcel constructor.
     */
    public static final Creator<AdvanceOrderService> CREATOR = new Creator<AdvanceOrderService>() {
        @Override
        public AdvanceOrderService createFromParcel(Parcel in) {
            return new AdvanceOrderService(in);
        }

        @Override
        public AdvanceOrderService[] newArray(int size) {
            return (new AdvanceOrderService[size]);
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order defines the format that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(din);
        parcel.writeInt(del);
        parcel.writeInt(tak);
        parcel.writeInt(carHop);
        parcel.writeInt(driveThru);
    }
}

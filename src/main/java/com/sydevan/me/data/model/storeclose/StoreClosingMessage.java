/*
 * Groups one StoreMessage for each order mode, read by Gson from the upper-case keys DELIVERY,
 * PICKUP, CURBSIDE and DINEIN. Each entry is nested as its own Parcelable, so writing calls
 * StoreMessage.writeToParcel four times in a fixed order, and reading rebuilds the entries with
 * StoreMessage's CREATOR in that same order. A mode missing from the JSON stays null and goes
 * through the parcel as null.
 */
package com.sydevan.me.data.model.storeclose;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The store closing messages of each order mode.
 */
public class StoreClosingMessage implements Parcelable {

    @SerializedName("DELIVERY")
    private StoreMessage dELIVERY;
    @SerializedName("PICKUP")
    private StoreMessage pICKUP;
    @SerializedName("CURBSIDE")
    private StoreMessage cURBSIDE;
    @SerializedName("DINEIN")
    private StoreMessage dINEIN;

    protected StoreClosingMessage(Parcel in) {
        // The class loader lets readParcelable find StoreMessage's CREATOR; the reads follow the
        // write order delivery, pickup, curbside, dine-in.
        dELIVERY = in.readParcelable(StoreMessage.class.getClassLoader());
        pICKUP = in.readParcelable(StoreMessage.class.getClassLoader());
        cURBSIDE = in.readParcelable(StoreMessage.class.getClassLoader());
        dINEIN = in.readParcelable(StoreMessage.class.getClassLoader());
    }

    public static final Creator<StoreClosingMessage> CREATOR = new Creator<StoreClosingMessage>() {
        @Override
        public StoreClosingMessage createFromParcel(Parcel in) {
            return new StoreClosingMessage(in);
        }

        @Override
        public StoreClosingMessage[] newArray(int size) {
            return new StoreClosingMessage[size];
        }
    };

    /**
     * Null when the answer has no DELIVERY entry; the other three getters behave the same way.
     */
    public StoreMessage getDELIVERY() {
        return dELIVERY;
    }

    public StoreMessage getPICKUP() {
        return pICKUP;
    }

    public StoreMessage getCURBSIDE() {
        return cURBSIDE;
    }

    public StoreMessage getDINEIN() {
        return dINEIN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(dELIVERY, flags);
        dest.writeParcelable(pICKUP, flags);
        dest.writeParcelable(cURBSIDE, flags);
        dest.writeParcelable(dINEIN, flags);
    }
}

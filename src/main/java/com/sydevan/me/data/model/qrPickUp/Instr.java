/*
 * Parcelable step with no fields: writeToParcel writes nothing and the parcel constructor reads
 * nothing, which keeps the two in step.
 */
package com.sydevan.me.data.model.qrPickUp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step of the store QR pop-up's instructions.
 */
public class Instr implements Parcelable {

    /**
     * Any field put in this class must be read here in the same order writeToParcel writes it.
     */
    protected Instr(Parcel in) {
    }

    public static final Creator<Instr> CREATOR = new Creator<Instr>() {
        @Override
        public Instr createFromParcel(Parcel in) {
            return new Instr(in);
        }

        @Override
        public Instr[] newArray(int size) {
            return new Instr[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

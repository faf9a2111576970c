/*
 * Holds two nested message groups from the JSON keys VALIDATION and ERROR and passes them between
 * Android components as a Parcelable, each written and read as a nested parcelable.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorMessages implements Parcelable {
    public static final Creator<ErrorMessages> CREATOR = new Creator<ErrorMessages>() {
        @Override
        public ErrorMessages createFromParcel(Parcel in) {
            return new ErrorMessages(in);
        }

        @Override
        public ErrorMessages[] newArray(int size) {
            return new ErrorMessages[size];
        }
    };
    /**
     * Has SerializedName but no Expose, unlike vALIDATION, so a Gson instance set to honour only
     * Expose fields skips it.
     */
    @SerializedName("ERROR")
    private OtherErrorMsg otherErrorMsg;
    @SerializedName("VALIDATION")
    @Expose
    private VALIDATION vALIDATION;

    public ErrorMessages(Parcel in) {
        // Reads vALIDATION before otherErrorMsg, matching writeToParcel although the fields are
        // declared the other way round; each class's own loader is passed so readParcelable can
        // find its Creator.
        vALIDATION = in.readParcelable(VALIDATION.class.getClassLoader());
        otherErrorMsg = in.readParcelable(OtherErrorMsg.class.getClassLoader());
    }

    public OtherErrorMsg getOtherErrorMsg() {
        return otherErrorMsg;
    }

    public VALIDATION getVALIDATION() {
        return vALIDATION;
    }

    public void setOtherErrorMsg(OtherErrorMsg otherErrorMsg) {
        this.otherErrorMsg = otherErrorMsg;
    }

    public void setVALIDATION(VALIDATION vALIDATION) {
        this.vALIDATION = vALIDATION;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(vALIDATION, flags);
        dest.writeParcelable(otherErrorMsg, flags);
    }
}

/*
 * Parcelable holder for the custom JSON object of a category; it has no fields, so writing and
 * reading it move no data.
 */
package com.sydevan.me.data.model.menu;

import android.os.Parcel;
import android.os.Parcelable;

public class Custom implements Parcelable {
    public static final Creator<Custom> CREATOR = new Creator<Custom>() {
        @Override
        public Custom createFromParcel(Parcel in) {
            return new Custom(in);
        }

        @Override
        public Custom[] newArray(int size) {
            return new Custom[size];
        }
    };

    public Custom() {
    }

    public Custom(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, but writeParcelable in CategoryModel still records the class, so a non-null
     * Custom comes back non-null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public void readFromParcel(Parcel source) {
    }
}

/*
 * Wraps a list of Double values as a Parcelable. It has no Gson annotations and is filled through
 * setLatLng or from a parcel.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PolygonLatLng implements Parcelable
{

    private List<Double> latLng;

    public static final Creator<PolygonLatLng> CREATOR = new Creator<PolygonLatLng>() {

        @Override
        public PolygonLatLng createFromParcel(Parcel parcel) {
            return new PolygonLatLng(parcel);
        }

        @Override
        public PolygonLatLng[] newArray(int size) {
            return new PolygonLatLng[size];
        }
    };

    public PolygonLatLng() {
    }

    public List<Double> getLatLng() {
        return latLng;
    }

    public void setLatLng(List<Double> latLng) {
        this.latLng = latLng;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(this.latLng);
    }

    public PolygonLatLng(Parcel parcel) {
        // The assignment inside the call creates a fresh ArrayList before readList fills it, so
        // after unparcelling latLng is a new list holding the values writeList wrote. The Double
        // class loader lets readList resolve the boxed values.
        parcel.readList(this.latLng = new ArrayList<>(), Double.class.getClassLoader());
    }
}

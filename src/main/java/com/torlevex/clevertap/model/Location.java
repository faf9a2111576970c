/*
 * Stores a geographic point as two primitive doubles, longitude first and then latitude, in an
 * immutable Parcelable value. Equality, hashing and parcelling all use that same
 * longitude-then-latitude order.
 */
package com.torlevex.clevertap.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.ViewUtils;

public final class Location implements Parcelable {

    public static final Parcelable.Creator<Location> CREATOR =
            new Parcelable.Creator<Location>() {
                @Override
                public Location createFromParcel(Parcel in) {
                    Intrinsics.checkNotNullParameter(in, "parcel");
                    // Reads longitude then latitude, matching writeToParcel. Reversing either side
                    // would swap the coordinates without any error.
                    return new Location(in.readDouble(), in.readDouble());
                }

                @Override
                public Location[] newArray(int size) {
                    return new Location[size];
                }
            };
    public final double longitude;
    public final double latitude;

    /**
     * No null checks are needed because both parameters are primitives. Callers must pass
     * longitude before latitude.
     */
    public Location(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Location)) {
            return false;
        }
        Location location = (Location) other;
        if (!Intrinsics.areEqual(this.longitude, location.longitude)) {
            return false;
        }
        return Intrinsics.areEqual(this.latitude, location.latitude);
    }

    @Override
    public int hashCode() {
        // Combines 31 times the longitude's Double.hashCode with the latitude's. For example,
        // Location(0.0, 1.0) gives 0 * 31 + 1072693248, while Location(1.0, 0.0) gives 1072693248
        // * 31, which overflows int to -1106247680.
        int result = Double.hashCode(this.longitude);
        return (result * 31) + Double.hashCode(this.latitude);
    }

    @Override
    public String toString() {
        StringBuilder sb = ViewUtils.newBuilderWithString("Location(longitude=");
        // StringBuilder.append(double) uses Java's double formatting, giving text such as
        // Location(longitude=1.0, latitude=0.0).
        sb.append(this.longitude).append(", latitude=").append(this.latitude).append(')');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeDouble(this.longitude);
        parcel.writeDouble(this.latitude);
    }
}

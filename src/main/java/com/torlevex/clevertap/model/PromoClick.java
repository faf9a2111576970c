/*
 * Holds four final String values as one value object that can be written into an Android Parcel
 * and rebuilt from it through the static CREATOR. The constructor passes each argument to
 * Intrinsics.e with its own name before storing it. equals, hashCode and toString all walk the
 * fields in declared order. writeToParcel and createFromParcel must share one field order, or a
 * round trip would return an object that is not equal to the one written.
 */
package com.torlevex.clevertap.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.ViewUtils;

public final class PromoClick implements Parcelable {
    /**
     * Android looks up this public static field by name when it unparcels a PromoClick; it is
     * assigned once, in the static block at the end of the class.
     */
    public static final Parcelable.Creator<PromoClick> CREATOR;
    public final String creative;
    public final String position;
    public final String id;
    public final String bannerName;

    public PromoClick(String creative, String position, String id, String bannerName) {
        Intrinsics.e(creative, "creative");
        Intrinsics.e(position, "position");
        Intrinsics.e(id, "id");
        Intrinsics.e(bannerName, "bannerName");
        this.creative = creative;
        this.position = position;
        this.id = id;
        this.bannerName = bannerName;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PromoClick)) {
            return false;
        }
        PromoClick promoClick = (PromoClick) obj;
        if (!Intrinsics.a(this.creative, promoClick.creative)) {
            return false;
        }
        if (!Intrinsics.a(this.position, promoClick.position)) {
            return false;
        }
        if (!Intrinsics.a(this.id, promoClick.id)) {
            return false;
        }
        return Intrinsics.a(this.bannerName, promoClick.bannerName);
    }

    public int hashCode() {
        // Starts from creative.hashCode() times 31, folds in position and then id through
        // ViewUtils.x with multiplier 31, and adds bannerName.hashCode() last, so the result
        // depends on every field equals compares.
        return this.bannerName.hashCode() + ViewUtils.x(this.id, ViewUtils.x(this.position, this.creative.hashCode() * 31, 31), 31);
    }

    public String toString() {
        StringBuilder N = ViewUtils.N("PromoClick(creative=");
        N.append(this.creative);
        N.append(", position=");
        N.append(this.position);
        N.append(", id=");
        N.append(this.id);
        N.append(", bannerName=");
        return ViewUtils.G(N, this.bannerName, ')');
    }

    /**
     * Writes creative, position, id and bannerName in that order. createFromParcel reads four
     * strings back in the same order, because Java evaluates constructor arguments left to right,
     * so reordering either side swaps values between fields.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.e(parcel, "out");
        parcel.writeString(this.creative);
        parcel.writeString(this.position);
        parcel.writeString(this.id);
        parcel.writeString(this.bannerName);
    }

    static {
        final class PromoClickCreator implements Parcelable.Creator<PromoClick> {
            @Override
            public PromoClick createFromParcel(Parcel parcel) {
                Intrinsics.e(parcel, "parcel");
                return new PromoClick(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public PromoClick[] newArray(int i2) {
                return new PromoClick[i2];
            }
        }
        CREATOR = new PromoClickCreator();
    }
}

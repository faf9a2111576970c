/*
 * Immutable pair of a product category id and name that can travel in an Android Parcel.
 * writeToParcel writes the id and then the name, and the creator reads them back in that order
 * into the constructor.
 */
package com.torlevex.clevertap.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.ViewUtils;

public final class CategoryViewed implements Parcelable {

    /**
     * Required by the Parcelable contract, since the framework looks up this exact field name.
     */
    public static final Parcelable.Creator<CategoryViewed> CREATOR = new CategoryViewedCreator();

    public final String productCategoryID;
    public final String productCategoryName;

    @Override
    public int describeContents() {
        return 0;
    }

    public CategoryViewed(String productCategoryID, String productCategoryName) {
        this.productCategoryID = productCategoryID;
        this.productCategoryName = productCategoryName;
    }

    public static class CategoryViewedCreator implements Parcelable.Creator<CategoryViewed> {
        @Override
        public CategoryViewed createFromParcel(Parcel parcel) {
            return new CategoryViewed(parcel.readString(), parcel.readString());
        }

        @Override
        public CategoryViewed[] newArray(int size) {
            return new CategoryViewed[size];
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CategoryViewed)) {
            return false;
        }
        CategoryViewed viewed = (CategoryViewed) o;
        // Two instances are equal only when both the id and the name match under
        // Intrinsics.areEqual.
        return Intrinsics.areEqual(this.productCategoryID, viewed.productCategoryID)
                && Intrinsics.areEqual(this.productCategoryName, viewed.productCategoryName);
    }

    @Override
    public int hashCode() {
        // With only two fields no combineHash step is needed, so the result is id.hashCode()*31 +
        // name.hashCode(). For id "a" (97) and name "b" (98) that is 97*31 + 98 = 3105. Both
        // fields are dereferenced, so neither may be null when an instance is hashed.
        int result = this.productCategoryID.hashCode() * 31;
        return this.productCategoryName.hashCode() + result;
    }

    @Override
    public String toString() {
        return ViewUtils.appendAndBuild(ViewUtils.newBuilder("CategoryViewed(productCategoryID=")
                .append(this.productCategoryID).append(", productCategoryName="), this.productCategoryName, ')');
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(this.productCategoryID);
        out.writeString(this.productCategoryName);
    }
}

/*
 * Parcelable creator that rebuilds Barcode.BoardingPass objects from a parcel and makes typed
 * arrays for them, so boarding-pass data can be written into and read back from parcels.
 */
package app.core.common.support.internal.misc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.libraries.barhopper.Barcode;

public final class BoardingPassCreator implements Parcelable.Creator {
    public BoardingPassCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Barcode.BoardingPass(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Barcode.BoardingPass[size];
    }
}

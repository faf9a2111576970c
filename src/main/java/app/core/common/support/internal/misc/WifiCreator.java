/*
 * Parcelable creator that rebuilds Barcode.WiFi objects from a parcel and allocates typed arrays
 * of the requested size for the parcel framework.
 */
package app.core.common.support.internal.misc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.libraries.barhopper.Barcode;

public final class WifiCreator implements Parcelable.Creator<Barcode.WiFi> {
    @Override
    public final Barcode.WiFi createFromParcel(Parcel parcel) {
        return new Barcode.WiFi(parcel, null);
    }

    @Override
    public final Barcode.WiFi[] newArray(int i) {
        return new Barcode.WiFi[i];
    }
}

/*
 * Parcelable creator that rebuilds Barcode.CalendarDateTime objects from a Parcel through that
 * class's parcel constructor, and allocates typed arrays of it.
 */
package app.core.common.support.internal.misc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.libraries.barhopper.Barcode;

public final class BarcodeDateTimeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Barcode.CalendarDateTime(parcel, null);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Barcode.CalendarDateTime[i];
    }
}

/*
 * Holds one Parcelable that callers can read and replace.
 */
package app.core.common.support.internal.misc;

import android.os.Parcelable;

public interface ParcelableHolder {
    Parcelable getParcelable();
    void setParcelable(Parcelable p);
}

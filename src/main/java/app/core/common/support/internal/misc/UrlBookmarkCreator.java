package app.core.common.support.internal.misc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.libraries.barhopper.Barcode;

/**
 * Parcelable creator that rebuilds a Barcode.UrlBookmark from a Parcel and allocates typed arrays
 * of them.
 */
public final class UrlBookmarkCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel in) {
    return new Barcode.UrlBookmark(in, null);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Barcode.UrlBookmark[size];
  }
}

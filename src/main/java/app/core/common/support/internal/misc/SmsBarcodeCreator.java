/*
 * Recreates Barcode.Sms objects by passing the Parcel to the Sms constructor, and allocates typed
 * arrays for Parcelable array reads.
 */
package app.core.common.support.internal.misc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.libraries.barhopper.Barcode;

public final class SmsBarcodeCreator implements Parcelable.Creator<Barcode.Sms> {
  @Override
  public final Barcode.Sms createFromParcel(Parcel in) {
    return new Barcode.Sms(in, null);
  }

  @Override
  public final Barcode.Sms[] newArray(int size) {
    return new Barcode.Sms[size];
  }
}

/*
 * Rebuilds a zzag from a SafeParcel Parcel by walking field headers up to the end offset given by
 * the object header. Fields 1 and 2 are strings, field 3 is a typed list, and any other id is
 * skipped.
 */
package app.core.common.support.internal.misc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.internal.zzag;

import java.util.ArrayList;

public final class MultiFactorCredentialCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String firstValue = null;
        ArrayList phoneFactors = null;
        String secondValue = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                firstValue = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 2) {
                secondValue = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                // createTypedList reads every element with PhoneMultiFactorInfo.CREATOR, so each
                // list entry is a phone factor.
                phoneFactors = SafeParcelReader.createTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
            }
        }
        // Fails if the reads did not end exactly at the offset the header declared.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Values are passed in id order 1, 2, 3, and any field missing from the parcel arrives as
        // null.
        return new zzag(firstValue, secondValue, phoneFactors);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzag[size];
    }
}

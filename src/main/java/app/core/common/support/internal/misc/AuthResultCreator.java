/*
 * Turns a SafeParcel-encoded Parcel back into a zzr. The object header gives the end offset, and
 * each field header is then read and routed by its id: 1 to zzx, 2 to zzp and 3 to zze, each
 * through that type's CREATOR. Any other id is skipped, so absent fields stay null and a repeated
 * id keeps the last value read.
 */
package app.core.common.support.internal.misc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.internal.zzp;
import com.google.firebase.auth.internal.zzr;
import com.google.firebase.auth.internal.zzx;
import com.google.firebase.auth.zze;

public final class AuthResultCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        zzp additionalUserInfo = null;
        zzx user = null;
        zze credential = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                user = SafeParcelReader.createParcelable(parcel, header, zzx.CREATOR);
            } else if (fieldId == 2) {
                additionalUserInfo = SafeParcelReader.createParcelable(parcel, header, zzp.CREATOR);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                credential = SafeParcelReader.createParcelable(parcel, header, zze.CREATOR);
            }
        }
        // Checks that the loop stopped exactly at the header's end offset, so a mis-sized field
        // fails here instead of yielding a half-read object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzr(user, additionalUserInfo, credential);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Typed as zzr[] to match what createFromParcel returns.
        return new zzr[size];
    }
}

/*
 * Rebuilds a VisionImageMetadataParcel from a Parcel in the SafeParcel format. Field headers are
 * read until the object's end position. Fields 1 to 5 are stored, and unknown ones are skipped.
 * The values go to the constructor in field order 1 to 5, where field 4 is a long.
 */
package app.core.common.support.internal.misc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.mlkit.vision.common.internal.VisionImageMetadataParcel;

public final class VisionImageMetadataCreator implements Parcelable.Creator {


    @Override
    public final Object createFromParcel(Parcel source) {
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int end = SafeParcelReader.validateObjectHeader(source);
        long j = 0;
        // Fields may arrive in any order; fields that are absent keep their zero defaults.
        while (source.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(source);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                i = SafeParcelReader.readInt(source, header);
            } else if (fieldId == 2) {
                i2 = SafeParcelReader.readInt(source, header);
            } else if (fieldId == 3) {
                i3 = SafeParcelReader.readInt(source, header);
            } else if (fieldId == 4) {
                j = SafeParcelReader.readLong(source, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(source, header);
            } else {
                i4 = SafeParcelReader.readInt(source, header);
            }
        }
        // Fails if reading did not stop exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(source, end);
        return new VisionImageMetadataParcel(i, i2, i3, j, i4);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VisionImageMetadataParcel[size];
    }
}

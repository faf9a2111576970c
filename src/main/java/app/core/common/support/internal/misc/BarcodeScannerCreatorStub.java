/*
 * Server-side Binder stub for the barcode scanner creator interface. asInterface turns an IBinder
 * into a BarcodeScannerCreator. The transaction handler zza unpacks incoming calls and forwards
 * them to the abstract newBarcodeScanner that subclasses supply.
 */
package app.core.common.support.internal.misc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_barcode.zzb;
import com.google.android.gms.internal.mlkit_vision_barcode.zzc;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerOptionsParcel;

public abstract class BarcodeScannerCreatorStub extends zzb implements BarcodeScannerCreator {
    public BarcodeScannerCreatorStub() {
        super("com.google.mlkit.vision.barcode.internal.IBarcodeScannerCreator");
    }

    /**
     * Returns null for a null binder. If the binder lives in this process and implements the
     * interface, the local object is returned as is. Otherwise a BarcodeScannerCreatorProxy wraps
     * the binder and marshals each call.
     */
    public static BarcodeScannerCreator asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.mlkit.vision.barcode.internal.IBarcodeScannerCreator");
        if (queryLocalInterface instanceof BarcodeScannerCreator) {
            return (BarcodeScannerCreator) queryLocalInterface;
        }
        return new BarcodeScannerCreatorProxy(iBinder);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode.zzb
    public final boolean zza(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i != 1) {
            return false;
        }
        BarcodeScannerHandle newBarcodeScanner = newBarcodeScanner(zzc.zza(parcel, BarcodeScannerOptionsParcel.CREATOR));
        parcel2.writeNoException();
        zzc.zzc(parcel2, newBarcodeScanner);
        return true;
    }
}

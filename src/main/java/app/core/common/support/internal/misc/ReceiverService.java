/*
 * Binder interface with a single send(Bundle) call that returns an int. The stub's asInterface
 * returns the local implementation when the binder lives in this process; otherwise it wraps the
 * binder in a proxy that turns each call into a transaction.
 */
package app.core.common.support.internal.misc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {

    public static abstract class ReceiverServiceStub extends Binder implements ReceiverService {
        public static final int TRANSACTION_FALLBACK = 0;

        public static class ReceiverServiceProxy implements ReceiverService {
            public IBinder mRemote;

            public ReceiverServiceProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public int send(Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The interface token lets the receiving stub check that the call targets this
                    // interface, and the 1 written before the bundle marks the bundle as present.
                    obtain.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    obtain.writeInt(1);
                    bundle.writeToParcel(obtain, 0);
                    // Transaction code 1 is sent with flags 0, so the call blocks until the remote
                    // side replies.
                    if (!this.mRemote.transact(1, obtain, obtain2, 0)) {
                        int i = ReceiverServiceStub.TRANSACTION_FALLBACK;
                    }
                    // readException rethrows any error the remote side reported before the int
                    // result is read.
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    // Both parcels return to the pool in finally, even when writing or the
                    // transaction throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public static ReceiverService asInterface(IBinder iBinder) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof ReceiverService)) ? new ReceiverServiceProxy(iBinder) : (ReceiverService) queryLocalInterface;
        }
    }

    int send(Bundle bundle) throws RemoteException;
}

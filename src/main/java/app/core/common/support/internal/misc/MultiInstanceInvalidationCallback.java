/*
 * Binder interface for one one-way call, onInvalidated, which carries an array of table names
 * between processes. Stub is the receiving side: onTransact answers interface queries and unpacks
 * transaction 1 into onInvalidated. asInterface returns the local object when the binder is in the
 * same process, otherwise a Proxy that writes the descriptor and the array into a Parcel and
 * transacts. Sender and receiver must use the same descriptor string and transaction code 1.
 */
package app.core.common.support.internal.misc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {

    void onInvalidated(String[] tables) throws RemoteException;

    abstract class Stub extends Binder implements MultiInstanceInvalidationCallback {

        public static class Proxy implements MultiInstanceInvalidationCallback {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onInvalidated(String[] tables) throws RemoteException {
                final Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    data.writeStringArray(tables);
                    // Transaction 1, sent one-way
                    mRemote.transact(1, data, null, 1);
                } finally {
                    // The parcel is recycled even if transact throws.
                    data.recycle();
                }
            }
        }

        public static MultiInstanceInvalidationCallback asInterface(IBinder binder) {
            if (binder == null) {
                // A null binder gives a null interface rather than a proxy.
                return null;
            }
            IInterface iin = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            // Same-process binder: calls go straight to the object, without parceling.
            if (iin != null && iin instanceof MultiInstanceInvalidationCallback) {
                return (MultiInstanceInvalidationCallback) iin;
            }
            return new Proxy(binder);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            final String descriptor = "androidx.room.IMultiInstanceInvalidationCallback";
            // An interface query is answered by writing the descriptor to reply.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            if (code == 1) {
                // Rejects parcels that were written with another interface token.
                data.enforceInterface(descriptor);
                String[] tables = data.createStringArray();
                onInvalidated(tables);
                return true;
            }
            // Other codes fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}

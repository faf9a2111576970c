/*
 * Client side of a binder interface with three boolean calls: mayLaunchUrl, newSession and warmup.
 * Stub.Proxy wraps a remote IBinder. Each call works the same way. It takes a request and a reply
 * Parcel from the pool and writes the interface token, then the arguments. It calls transact with
 * its own transaction code and rethrows any remote exception. Finally it reads one int, where
 * nonzero means true. Both parcels are recycled in a finally block, so they return to the pool
 * even when transact or readException throws.
 */
package app.core.common.support.internal.misc;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface CustomTabsService extends IInterface {
    boolean mayLaunchUrl(CustomTabsCallback customTabsCallback, Uri uri, Bundle bundle, List<Bundle> list) throws RemoteException;

    boolean newSession(CustomTabsCallback customTabsCallback) throws RemoteException;

    boolean warmup(long value) throws RemoteException;

    public static abstract class Stub extends Binder implements CustomTabsService {
        /**
         * Reply value that mayLaunchUrl maps to false; any other int it reads back maps to true.
         */
        public static final int NO_FLAGS = 0;

        public static class Proxy implements CustomTabsService {
            /**
             * Binder that every call is sent through; asBinder hands back this same object.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean mayLaunchUrl(CustomTabsCallback customTabsCallback, Uri uri, Bundle bundle, List<Bundle> list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token goes first so the receiving side can check that the request
                    // targets this interface; the arguments after it must be written in the exact
                    // order the other side reads them.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(customTabsCallback != null ? (CustomTabsCallback.Proxy) customTabsCallback : null);
                    boolean result = true;
                    // A nullable Parcelable is preceded by a 1/0 presence marker, so the reader
                    // knows whether Uri data follows; the Bundle below uses the same scheme.
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // writeTypedList writes the element count and then each Bundle; a null list is
                    // written as a count of -1.
                    data.writeTypedList(list);
                    // Flags 0 make this a blocking two-way call, so reply is filled in before
                    // transact returns.
                    this.remote.transact(4, data, reply, 0);
                    // A failure on the remote side surfaces here as an exception, before the
                    // result int is read.
                    reply.readException();
                    if (reply.readInt() == NO_FLAGS) {
                        result = false;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean newSession(CustomTabsCallback customTabsCallback) throws RemoteException {
                boolean result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(customTabsCallback != null ? (CustomTabsCallback.Proxy) customTabsCallback : null);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    } else {
                        result = false;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean warmup(long value) throws RemoteException {
                boolean result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // Unlike the other two calls, warmup sends no callback binder, only the long
                    // value.
                    data.writeLong(value);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    } else {
                        result = false;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

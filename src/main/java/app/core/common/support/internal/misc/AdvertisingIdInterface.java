/*
 * Wraps a remote binder as a client-side proxy for the advertising-id service. Each call fills a
 * request parcel headed by the service's interface token, runs a blocking transact with a fixed
 * code, rethrows any exception the remote side wrote into the reply, then reads one value. Both
 * parcels come from the pool and are recycled in a finally block, so they go back even when
 * transact or readException throws.
 */
package app.core.common.support.internal.misc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdInterface implements IInterface
{
    public IBinder binder;
    
    public AdvertisingIdInterface (IBinder binder)
    {
        this.binder = binder;
    }
    
    @Override
    public IBinder asBinder ()
    {
        return this.binder;
    }
    
    public String getAdvertisingId () throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            // Code 1 with flags 0 is a two-way call that waits for the reply, which holds an
            // exception header followed by the id string.
            this.binder.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }
    
    // The service reports whether tracking is limited; the result is inverted.
    public Boolean isAdTrackingEnabled (boolean defaultValue) throws RemoteException
    {
        Boolean limited;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            data.writeInt(defaultValue ? 1 : 0);
            this.binder.transact(2, data, reply, 0);
            reply.readException();
            // Any non-zero int counts as limited: a reply of 1 makes this true and the method
            // returns false, while 0 returns true.
            limited = reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
        
        return limited != null ? Boolean.valueOf(!limited.booleanValue()) : null;
    }
}

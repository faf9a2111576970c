/*
 * Binder that is its own IInterface, so asBinder returns the same object.
 */
package app.core.common.support.internal.misc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class ProxyBinder extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }
}

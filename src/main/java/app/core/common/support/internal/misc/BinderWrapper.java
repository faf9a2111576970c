/*
 * Wraps an IBinder as an IInterface, and asBinder returns the same binder, so the binder can go
 * wherever an interface object is expected.
 */
package app.core.common.support.internal.misc;

import android.os.IBinder;
import android.os.IInterface;

public class BinderWrapper implements IInterface {
    public final IBinder binder;

    public BinderWrapper(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}

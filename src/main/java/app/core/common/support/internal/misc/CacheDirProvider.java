/*
 * Supplies the application's cache directory, taken from the Context stored in
 * zz1.applicationContext, as a shared stateless Callable.
 */
package app.core.common.support.internal.misc;

import android.content.Context;

import java.util.concurrent.Callable;

public final class CacheDirProvider implements Callable {
    public static final CacheDirProvider INSTANCE = new CacheDirProvider();

    @Override
    public final Object call() {
        Context context = zz1.applicationContext;
        if (context != null) {
            return context.getCacheDir();
        } else {
            // With no stored Context, Intrinsics.l is called with the field name; the throw null
            // after it throws a NullPointerException if reached.
            Intrinsics.l("applicationContext");
            throw null;
        }
    }
}

/*
 * Logs a throwable, passed in as a plain Object, at error level under the shared tag with an
 * "updateCart" label.
 */
package app.core.common.support.internal.misc;

import android.util.Log;

public final class CartErrorLogger implements ErrorConsumer {
    public static final CartErrorLogger INSTANCE = new CartErrorLogger();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        Log.e(CacheKeys.TAG, "updateCart: ", throwable);
    }
}

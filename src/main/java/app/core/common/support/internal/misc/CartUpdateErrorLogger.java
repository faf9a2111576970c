/*
 * Shared error callback that logs a Throwable from a cart update at error level under the
 * CacheKeys tag.
 */
package app.core.common.support.internal.misc;

import android.util.Log;

public final class CartUpdateErrorLogger implements ErrorConsumer {
    public static final CartUpdateErrorLogger INSTANCE = new CartUpdateErrorLogger();

    @Override
    public final void accept(final Object obj) {
        final Throwable throwable = (Throwable)obj;
        Log.e(CacheKeys.TAG, "updateCart: ", throwable);
    }
}

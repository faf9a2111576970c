/*
 * Logs a Throwable with Log.e under a fixed tag and message and returns, so the error is not
 * rethrown.
 */
package app.core.common.support.internal.misc;

import android.util.Log;

import com.sydevan.me.ui.custonviews.AddToCartView;

/**
 * Error consumer that logs failures under the AddToCartView tag and then discards them.
 */
public final class AddToCartErrorLogger implements ErrorConsumer {
    public static final AddToCartErrorLogger LOGGER = new AddToCartErrorLogger();

    public AddToCartErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        // Any value that is not a Throwable throws ClassCastException.
        Throwable th = (Throwable) obj;
        int i = AddToCartView.DEFAULT_VALUE;
        Log.e("AddToCartView", "initLocalListeners: ", th);
    }
}

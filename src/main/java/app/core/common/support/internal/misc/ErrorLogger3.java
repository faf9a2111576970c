package app.core.common.support.internal.misc;

import android.util.Log;

import com.sydevan.me.ui.custonviews.AddToCartView;

/**
 * Error consumer that logs failures under the AddToCartView tag and then discards them.
 */
public final class ErrorLogger3 implements ErrorConsumer {
    public static final ErrorLogger3 LOGGER = new ErrorLogger3();

    public ErrorLogger3() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        int i = AddToCartView.DEFAULT_VALUE;
        Log.e("AddToCartView", "initLocalListeners: ", th);
    }
}

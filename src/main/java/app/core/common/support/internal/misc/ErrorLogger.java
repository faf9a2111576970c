package app.core.common.support.internal.misc;

import android.util.Log;

import com.sydevan.me.ui.custonviews.StepperView;

/**
 * Stateless error consumer, shared through the single instance.
 */
public final class ErrorLogger implements ErrorConsumer {
    public static final ErrorLogger instance = new ErrorLogger();

    @Override
    public final void accept(Object obj) {
        // It assumes every value is a Throwable; any other type throws ClassCastException.
        Throwable throwable = (Throwable) obj;
        // static read that makes sure StepperView is initialized
        int i = StepperView.classInit;
        // The tag and message are fixed, so logs do not show which caller raised the error.
        Log.e("AddToCartView", "initLocalListeners: ", throwable);
    }
}

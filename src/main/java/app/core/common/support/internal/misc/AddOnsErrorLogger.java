/*
 * Logs an error handed to it with Android's Log.e and returns normally, so the failure is recorded
 * but not rethrown. It uses the same tag and message as AddToCartErrorLogger, so log lines from
 * the two cannot be told apart.
 */
package app.core.common.support.internal.misc;

import android.util.Log;

import com.sydevan.me.ui.custonviews.AddOnsStepperView;

/**
 * Stateless error consumer, shared through the single instance.
 */
public final class AddOnsErrorLogger implements ErrorConsumer {
    public static final AddOnsErrorLogger INSTANCE = new AddOnsErrorLogger();

    @Override
    public final void accept(Object obj) {
        // It assumes every value is a Throwable; any other type throws ClassCastException.
        Throwable throwable = (Throwable) obj;
        // static read that makes sure AddOnsStepperView is initialized
        int i = AddOnsStepperView.DEFAULT_VALUE;
        // The tag and message are fixed, so logs do not show which caller raised the error.
        Log.e("AddToCartView", "initLocalListeners: ", throwable);
    }
}

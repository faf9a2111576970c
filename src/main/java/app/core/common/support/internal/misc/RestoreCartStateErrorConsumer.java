/*
 * Shared stateless error callback. It logs the throwable at error level, tagged with its class
 * name, and neither rethrows it nor changes any state.
 */
package app.core.common.support.internal.misc;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Logs a failed background job; the screens keep what they show.
 */
public final class RestoreCartStateErrorConsumer implements Consumer<Throwable> {

    public static final RestoreCartStateErrorConsumer INSTANCE = new RestoreCartStateErrorConsumer();

    @Override
    public void accept(Throwable error) {
        Log.e("RestoreCartStateErrorConsumer", "background job failed", error);
    }
}

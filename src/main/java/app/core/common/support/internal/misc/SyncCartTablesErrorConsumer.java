/*
 * A stateless error callback for RxJava subscriptions, shared through INSTANCE.
 */
package app.core.common.support.internal.misc;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Logs a failed background job; the screens keep what they show.
 */
public final class SyncCartTablesErrorConsumer implements Consumer<Throwable> {

    public static final SyncCartTablesErrorConsumer INSTANCE = new SyncCartTablesErrorConsumer();

    @Override
    public void accept(Throwable error) {
        // Passing the Throwable logs its stack trace along with the message.
        Log.e("SyncCartTablesErrorConsumer", "background job failed", error);
    }
}

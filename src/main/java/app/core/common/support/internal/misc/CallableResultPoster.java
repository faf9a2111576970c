/*
 * Runnable that calls the callable on the current thread, then posts the result to the handler's
 * thread, where the consumer receives it.
 */
package app.core.common.support.internal.misc;

import android.os.Handler;

import java.util.concurrent.Callable;

public class CallableResultPoster<T extends Object> implements Runnable {

    public Callable<T> task;
    public ValueConsumer<T> callback;
    public Handler handler;

    public CallableResultPoster(Handler handler, Callable<T> task, ValueConsumer<T> callback) {
        this.task = task;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void run() {
        T result = null;
        try {
            // Any exception is swallowed and leaves result null, so the consumer gets null either
            // way.
            result = task.call();
        } catch (Exception e) {

        }

        // Copied to finals so the anonymous Runnable can capture them.
        final ValueConsumer<T> callback = this.callback;
        final T value = result;
        handler.post(new Runnable() {
            public void run() {
                callback.accept(value);
            }
        });
    }
}

/*
 * Wraps Single.fromCallable, so the callable runs again on every subscription, on the subscribing
 * thread unless a scheduler is applied.
 */
package app.core.common.support.internal.misc;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

/**
 * A job that computes one value with the callable when subscribed.
 */
public class CallableSingle<T> extends Single<T> {

    private final Single<T> source;

    public CallableSingle(Callable<? extends T> callable) {
        this.source = Single.fromCallable(callable);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        // Forwards to the stored Single, so its handling of errors and null results applies
        // unchanged.
        source.subscribe(observer);
    }
}

/*
 * Receives a reactive-streams Subscription, each item through onNext, and completion or error
 * signals.
 */
package app.core.common.support.internal.misc;

import org.reactivestreams.Subscription;

public interface StreamSubscriber<T> {

    void onComplete();

    void onNext(T response);

    void onError(Throwable error);

    void onSubscribe(Subscription subscription);
}

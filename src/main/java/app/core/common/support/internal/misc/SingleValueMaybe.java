/*
 * Stream source holding one fixed value, which any subscriber receives through a scalar
 * subscription.
 */
package app.core.common.support.internal.misc;

import io.reactivex.internal.subscriptions.ScalarSubscription;

import java.util.concurrent.Callable;

public final class SingleValueMaybe extends ScalarMaybe implements Callable {
    public final Object value;

    public SingleValueMaybe(Object obj) {
        this.value = obj;
    }

    @Override
    public Object call() {
        return this.value;
    }

    @Override
    public void subscribeActual(Subscriber subscriber) {
        // ScalarSubscription emits the value and then completes once the subscriber requests at
        // least one item.
        subscriber.onSubscribe(new ScalarSubscription(subscriber, this.value));
    }
}

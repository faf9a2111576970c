/*
 * Base for stream observers with demand control and unsubscription. Demand requested before a
 * producer is attached is summed into requested. setProducer then forwards that sum, hands the
 * producer up to a parent when nothing was requested, or asks for Long.MAX_VALUE. A child can
 * share its parent's CompositeSubscription.
 */
package app.core.common.support.internal.misc;

public abstract class Subscriber<T> implements StreamObserver<T>, Subscription {
    /**
     * Sentinel for no request yet; real counts are never negative, so it cannot clash with one.
     */
    public static final Long NOT_SET = Long.MIN_VALUE;
    public final Subscriber<?> parent;
    public RequestProducer producer;
    public long requested;
    public final CompositeSubscription subscriptions;

    public Subscriber() {
        this(null, false);
    }

    public final void request(long count) {
        RequestProducer producer;
        if (count < 0) {
            throw new IllegalArgumentException(ViewUtils.concatStrLong("number requested cannot be negative: ", count));
        }
        // With no producer, demand is summed under the lock: 5 then 3 gives 8. A sum past
        // Long.MAX_VALUE wraps negative and is capped at Long.MAX_VALUE.
        synchronized (this) {
            producer = this.producer;
            if (producer == null) {
                if (this.requested == NOT_SET.longValue()) {
                    this.requested = count;
                } else {
                    long r0 = this.requested + count;
                    if (r0 < 0) {
                        this.requested = Long.MAX_VALUE;
                    } else {
                        this.requested = r0;
                    }
                }
                return;
            }
        }
        producer.request(count);
    }

    public void setProducer(RequestProducer produce) {
        long toRequest;
        boolean passToSubscriber = false;
        synchronized (this) {
            toRequest = this.requested;
            this.producer = produce;
            if (this.parent != null && toRequest == NOT_SET.longValue()) {
                passToSubscriber = true;
            }
        }
        if (passToSubscriber) {
            this.parent.setProducer(this.producer);
        } else if (toRequest == NOT_SET.longValue()) {
            this.producer.request(Long.MAX_VALUE);
        } else {
            this.producer.request(toRequest);
        }
    }

    @Override
    public final boolean isUnsubscribed() {
        return this.subscriptions.unsubscribed;
    }

    @Override
    public final void unsubscribe() {
        this.subscriptions.unsubscribe();
    }

    public Subscriber(Subscriber<?> op, boolean shareSubscriptions) {
        this.requested = NOT_SET;
        this.parent = op;
        // When shared, both subscribers read the same object, so they report the same
        // isUnsubscribed state.
        this.subscriptions = (!shareSubscriptions || op == null) ? new CompositeSubscription() : op.subscriptions;
    }
}

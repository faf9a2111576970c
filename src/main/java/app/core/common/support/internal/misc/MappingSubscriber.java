/*
 * Applies a Mapper's function to each upstream value and forwards the result to the actual
 * subscriber. The done flag stops delivery once an error has been sent. A non-fatal throw from the
 * function becomes an onError that carries the offending value as its last cause, and later calls
 * are dropped.
 */
package app.core.common.support.internal.misc;

import rx.exceptions.OnErrorThrowable;

public class MappingSubscriber extends Subscriber {
    public final Mapper mapper;
    public final Subscriber actual;
    private boolean done;

    public MappingSubscriber(Mapper mapper, Subscriber parent, Subscriber actual) {
        super(parent, true);
        this.mapper = mapper;
        this.actual = actual;
    }

    @Override
    public void onCompleted() {
        if (this.done) {
            return;
        }
        this.actual.onCompleted();
    }

    @Override
    public void onError(Throwable th) {
        if (this.done) {
            return;
        }
        this.done = true;
        this.actual.onError(th);
    }

    @Override
    public void onNext(Object t) {
        if (this.done) {
            return;
        }
        try {
            this.actual.onNext(this.mapper.function.call(t));
        } catch (Throwable th) {
            ErrorChecks.throwIfFatal(th);
            this.done = true;
            this.actual.onError(OnErrorThrowable.addValueAsLastCause(th, t));
        }
    }
}

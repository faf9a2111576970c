/*
 * Subscribes a source through a lift operator. The incoming subscriber is wrapped by the operator,
 * and the source's subscribe action then runs against the wrapped subscriber.
 */
package app.core.common.support.internal.misc;

import rx.exceptions.OnErrorNotImplementedException;

public class SafeSubscriber implements RxObservable.OnSubscribeAction {
    public final RxObservable.LiftOperator function;
    public final RxObservable source;

    public SafeSubscriber(RxObservable rxObservable, RxObservable.LiftOperator liftOperator) {
        this.source = rxObservable;
        this.function = liftOperator;
    }

    @Override
    public void call(Object obj) {
        RxObserver subscriber = (RxSubscriber) obj;
        Throwable th;
        try {
            RxObserver lifted = (RxSubscriber) this.function.apply(subscriber);
            try {
                // An error thrown while the source subscribes goes to the lifted subscriber's
                // onError.
                this.source.onSubscribe.call(lifted);
            } catch (Throwable th2) {
                th = th2;
                if (th instanceof OnErrorNotImplementedException) {
                    throw ((OnErrorNotImplementedException) th);
                }
                lifted.onError(th);
            }
        } catch (Throwable th3) {
            th = th3;
            // An OnErrorNotImplementedException is always rethrown, even one that the inner catch
            // already rethrew.
            if (th instanceof OnErrorNotImplementedException) {
                throw ((OnErrorNotImplementedException) th);
            }
            // An error from the operator itself, or one thrown by the lifted subscriber's onError,
            // reaches the original subscriber.
            subscriber.onError(th);
        }
    }
}

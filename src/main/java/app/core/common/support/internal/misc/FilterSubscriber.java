/*
 * RxJava 1 subscriber that passes downstream only the items the predicate's condition accepts.
 * Completion and errors are forwarded unchanged.
 */
package app.core.common.support.internal.misc;

import rx.exceptions.OnErrorThrowable;

public class FilterSubscriber extends RxSubscriber {
    public final FilterOperator predicate;
    public final RxSubscriber downstream;

    public FilterSubscriber(FilterOperator predicate, RxSubscriber wrapped, RxSubscriber downstream) {
        super(wrapped, true);
        this.predicate = predicate;
        this.downstream = downstream;
    }

    public void onCompleted() {
        downstream.onCompleted();
    }

    public void onError(Throwable e) {
        downstream.onError(e);
    }

    public void onNext(Object x) {
        try {
            // A null result unboxes into a NullPointerException, which the catch routes to
            // onError.
            if ((Boolean) predicate.condition.call(x)) {
                downstream.onNext(x);
            } else {
                // A rejected item used up one unit of demand, so one more is requested to keep the
                // flow from stalling.
                request(1L);
            }
        } catch (Throwable e) {
            // The failing item is attached as the last cause for diagnosis.
            downstream.onError(OnErrorThrowable.addValueAsLastCause(e, x));
        }
    }
}

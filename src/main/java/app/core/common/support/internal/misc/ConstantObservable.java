/*
 * Observable that emits one fixed value and then completes, for each subscriber; call returns that
 * value directly without subscribing.
 */
package app.core.common.support.internal.misc;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;

import java.util.concurrent.Callable;

public final class ConstantObservable<T> extends Observable<T> implements Callable<T> {
    public final T value;

    public ConstantObservable(T value) {
        this.value = value;
    }

    @Override
    public T call() {
        return value;
    }

    @Override
    public void subscribeActual(ez3<? super T> observer) {
        ObservableScalarXMap.ScalarDisposable sd =
                new ObservableScalarXMap.ScalarDisposable(observer, value);
        // onSubscribe comes before run, so the observer holds the disposable before
        // ScalarDisposable emits the value and completion.
        observer.onSubscribe(sd);
        sd.run();
    }
}

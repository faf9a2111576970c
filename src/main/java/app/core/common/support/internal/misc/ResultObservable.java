/*
 * Turns a stream of Result2 responses into a stream of their bodies, and fails on the first
 * unsuccessful response. Each subscriber gets its own ResultObserver. It forwards successful
 * bodies, turns a failed result into an HttpException error, and then ignores the upstream's own
 * completion. Errors that cannot be delivered go to MathUtils.reportUndeliverable.
 */
package app.core.common.support.internal.misc;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;

import retrofit2.adapter.rxjava2.HttpException;

public final class ResultObservable<T> extends Observable<T> {
    public final Observable<Result2<T>> upstream;

    public ResultObservable(Observable<Result2<T>> observable) {
        this.upstream = observable;
    }

    public static class ResultObserver<R> implements Observer<Result2<R>> {
        public final Observer<? super R> downstream;
        /**
         * Set once an HttpException has been sent, so the upstream's later terminal events are not
         * delivered a second time.
         */
        public boolean terminated;

        public ResultObserver(Observer<? super R> observer) {
            this.downstream = observer;
        }

        @Override
        public void onComplete() {
            if (!this.terminated) {
                this.downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable th) {
            if (!this.terminated) {
                this.downstream.onError(th);
                return;
            }
            // An error that arrives after termination is attached as the cause and reported.
            AssertionError assertionError = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
            assertionError.initCause(th);
            MathUtils.reportUndeliverable(assertionError);
        }

        @Override
        public void onNext(Result2<R> result2) {
            if (result2.isSuccessful()) {
                this.downstream.onNext(result2.body);
                return;
            }
            this.terminated = true;
            HttpException httpException = new HttpException(result2);
            try {
                this.downstream.onError(httpException);
            } catch (Throwable th) {
                // throwIfFatal runs first. Any other failure thrown by the downstream's onError is
                // reported together with the HTTP error.
                MathUtils.throwIfFatal(th);
                MathUtils.reportUndeliverable(new CompositeException(httpException, th));
            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            this.downstream.onSubscribe(disposable);
        }
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        this.upstream.subscribe(new ResultObserver(observer));
    }
}

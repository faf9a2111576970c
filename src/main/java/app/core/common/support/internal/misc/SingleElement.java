/*
 * Turns a source into a Maybe that expects at most one element. The observer stores the first
 * element and waits for completion, then delivers onSuccess with it, or onComplete when none
 * arrived. A second element disposes upstream and fails with IllegalArgumentException. The done
 * flag keeps every terminal signal to a single delivery.
 */
package app.core.common.support.internal.misc;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class SingleElement<T> extends RxMaybe<T> {
    public final SingleSource<T> source;

    public SingleElement(SingleSource<T> singleSource) {
        this.source = singleSource;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> singleObserver) {
        ((RxObservable) this.source).subscribe(new SingleElementObserver<>(singleObserver));
    }

    public static final class SingleElementObserver<T> implements StreamObserver<T>, Disposable {
        public final MaybeObserver<? super T> downstream;

        /**
         * Set by the first terminal event; later signals are then ignored or reported, never
         * delivered.
         */
        public boolean done;
        public Disposable upstream;
        public T value;

        public SingleElementObserver(MaybeObserver<? super T> singleObserver) {
            this.downstream = singleObserver;
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            if (!this.done) {
                this.done = true;
                T t = this.value;
                // The stored element is released before delivery so this observer does not keep it
                // reachable.
                this.value = null;
                if (t == null) {
                    this.downstream.onComplete();
                } else {
                    this.downstream.onSuccess(t);
                }
            }
        }

        @Override
        public void onError(Throwable th) {
            if (this.done) {
                // Errors arriving after termination cannot reach downstream, so they go to
                // MathUtils.reportUndeliverable.
                MathUtils.reportUndeliverable(th);
                return;
            }
            this.done = true;
            this.downstream.onError(th);
        }

        @Override
        public void onNext(T t) {
            if (!this.done) {
                // A second element ends the stream early; the first element is never delivered.
                if (this.value != null) {
                    this.done = true;
                    this.upstream.dispose();
                    this.downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                    return;
                }
                this.value = t;
            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // DisposableHelper.validate accepts only the first upstream, so downstream's
            // onSubscribe is called once.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }
    }
}

/*
 * Single that succeeds with the one element its source emits. The observer keeps the first item. A
 * second item disposes upstream and fails with IllegalArgumentException, and completion without an
 * item fails with NoSuchElementException. After the first terminal signal a done flag turns later
 * signals into no-ops, and late errors go to reportUndeliverable.
 */
package app.core.common.support.internal.misc;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;

public final class SingleOnlyElement<T> extends SingleBase<T> {

    public final SingleSource<? extends T> source;
    public SingleOnlyElement(SingleSource<? extends T> source, T o) {
        this.source = source;
    }

    /**
     * The source is cast to ObservableBase before subscribing, so it must be one at runtime.
     */
    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        ((ObservableBase) source).subscribe(new OnlyElementObserver<>(observer, null));
    }

    public static final class OnlyElementObserver<T> implements StreamObserver<T>, Disposable {
        public final SingleObserver<? super T> downstream;

        public T value;

        public boolean done;

        public Disposable upstream;

        public OnlyElementObserver(SingleObserver<? super T> actual, T defaultValue) {
            this.downstream = actual;
        }

        @Override
        public void dispose() {
            // dispose and isDisposed delegate to upstream, so both need onSubscribe to have run
            // first.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onNext(T value) {
            if (done) {
                return;
            }
            // A stored value means one item has already arrived; for example, items A then B fail
            // when B arrives.
            if (this.value != null) {
                done = true;
                upstream.dispose();
                downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                return;
            }
            this.value = value;
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                MathUtils.reportUndeliverable(e);
                return;
            }
            done = true;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            T v = value;
            // The field is cleared before signalling so the observer no longer holds the item.
            value = null;
            if (v == null) {
                v = null;
            }
            if (v != null) {
                downstream.onSuccess(v);
            } else {
                downstream.onError(new NoSuchElementException());
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts only the first Disposable; a second one is disposed and reported,
            // and the original upstream stays.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }
    }
}

/*
 * Disposable that gathers subscriptions in one CompositeDisposable and disposes them together.
 */
package app.core.common.support.internal.misc;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds a view's subscriptions so that they can be disposed together.
 */
public class DisposableBag implements Disposable {
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Once the bag is disposed, an added disposable is disposed at once and the call returns
     * false.
     */
    public boolean add(Disposable disposable) {
        return disposables.add(disposable);
    }

    @Override
    public void dispose() {
        // Disposal is one-way: the bag cannot be reused afterwards.
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}

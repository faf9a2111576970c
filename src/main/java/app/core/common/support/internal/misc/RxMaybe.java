/*
 * Base for a deferred single-result stream. observeOn and subscribeOn only wrap this object in
 * operator objects. No work starts until subscribeSafe calls the subclass's subscribeActual, which
 * subscribeCallbacks also reaches through a callback observer.
 */
package app.core.common.support.internal.misc;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;
import io.reactivex.internal.operators.maybe.MaybeObserveOn;
import io.reactivex.internal.operators.maybe.MaybeSubscribeOn;

import java.util.Objects;

public abstract class RxMaybe<T> {
    public final RxMaybe<T> observeOn(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler is null");
        return new MaybeObserveOn(this, scheduler);
    }

    public abstract void subscribeActual(MaybeObserver<? super T> observer);

    public final Disposable subscribeCallbacks(ErrorConsumer<? super T> onSuccess, ErrorConsumer<? super Throwable> onError, ThrowingRunnable onComplete) {
        // The callback observer is also the Disposable handed back, so disposing it cancels this
        // same subscription.
        MaybeCallbackObserver callbackObserver = new MaybeCallbackObserver(onSuccess, onError, onComplete);
        subscribeSafe(callbackObserver);
        return callbackObserver;
    }

    public final void subscribeSafe(MaybeObserver<? super T> observer) {
        Objects.requireNonNull(observer, "observer is null");
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable throwable) {
            PermissionHelper.reportError(throwable);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(throwable);
            throw nullPointerException;
        }
    }

    public final RxMaybe<T> subscribeOn(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler is null");
        return new MaybeSubscribeOn(this, scheduler);
    }
}

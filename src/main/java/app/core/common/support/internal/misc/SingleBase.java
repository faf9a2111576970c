/*
 * Bases single-value sources on subscribeActual, which subclasses implement, and routes every
 * subscription through subscribeSafely, which normalises failures; subscribe and subscribeOn build
 * observers and scheduling wrappers on top.
 */
package app.core.common.support.internal.misc;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

import java.util.Objects;

public abstract class SingleBase<T> implements SingleSource<T> {

	public abstract void subscribeActual(SingleObserver<? super T> observer);

	@Override
	public final void subscribeSafely(SingleObserver<? super T> observer) {
		try {
			subscribeActual(observer);
		} catch (NullPointerException ex) {
			throw ex;
		} catch (Throwable ex) {
			PermissionHelper.onError(ex);
			NullPointerException npe = new NullPointerException("subscribeActual failed");
			npe.initCause(ex);
			throw npe;
		}
	}

	public final Disposable subscribe(
			ErrorConsumer<? super T> onSuccess,
			ErrorConsumer<? super Throwable> onError) {
		Objects.requireNonNull(onSuccess, "onSuccess is null");
		ConsumerSingleObserver<T> consumerSingleObserver = new ConsumerSingleObserver<>(onSuccess, onError);
		subscribeSafely(consumerSingleObserver);
		// The returned observer doubles as the Disposable for cancelling the subscription.
		return consumerSingleObserver;
	}

	public final SingleBase<T> subscribeOn(Scheduler scheduler){
		Objects.requireNonNull(scheduler, "scheduler is null");
		return new SingleSubscribeOn<>(this, scheduler);
	}
}

/*
 * Observer contract with RxJava-style callbacks for subscription, values, completion and errors.
 */
package app.core.common.support.internal.misc;

import io.reactivex.disposables.Disposable;

public interface StreamObserver<T> {
	void onComplete();

	void onError(Throwable throwable);

	void onNext(T value);

	void onSubscribe(Disposable disposable);
}

/*
 * Callback contract for a single-value result: a subscription notice, then one success value or an
 * error.
 */
package app.core.common.support.internal.misc;

import io.reactivex.disposables.Disposable;

public interface SingleObserver<T> {
  void onSubscribe(Disposable d);

  void onSuccess(T t);

  void onError(Throwable e);
}

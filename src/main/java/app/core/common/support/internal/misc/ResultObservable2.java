/*
 * Wraps an upstream Observable of Result2 values so subscribers receive FailedResult items
 * instead. Each response becomes a FailedResult with no error. An upstream error becomes one last
 * FailedResult holding that error, followed by completion. Subscription goes through
 * ResultObserver, which passes onSubscribe and onComplete straight through.
 */
package app.core.common.support.internal.misc;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;

import java.util.Objects;

public final class ResultObservable2<T> extends Observable<FailedResult<T>> {

 public final Observable<Result2<T>> upstream;

 public ResultObservable2(Observable<Result2<T>> observable) {
  this.upstream = observable;
 }

 @Override
 public void subscribeActual(StreamObserver<? super FailedResult<T>> observer) {
  this.upstream.subscribe(new ResultObserver<>(observer));
 }

 public static class ResultObserver<R> implements StreamObserver {
  public final StreamObserver<? super FailedResult<R>> downstream;

  public ResultObserver(StreamObserver<? super FailedResult<R>> observer) {
   this.downstream = observer;
  }

  @Override
  public void onSubscribe(Disposable disposable) {
   this.downstream.onSubscribe(disposable);
  }

  @Override
  public void onNext(Object obj) {
   Result2 response = (Result2) obj;
   // A null response throws NullPointerException with the message "response == null".
   this.downstream.onNext(new FailedResult((Result2) Objects.requireNonNull(response, "response == null"), (Throwable) null));
  }

  @Override
  public void onError(Throwable th) {
   // If building or delivering the error item throws, that throwable goes to downstream onError
   // and onComplete is skipped. If onError also throws, fatal errors rethrow and the rest are
   // reported together as undeliverable.
   try {
    this.downstream.onNext(new FailedResult((Result2) null, (Throwable) Objects.requireNonNull(th, "error == null")));
   } catch (Throwable th2) {
    try {
     this.downstream.onError(th2);
    } catch (Throwable th3) {
     MathUtils.throwIfFatal(th3);
     MathUtils.reportUndeliverable(new CompositeException(new Throwable[]{th2, th3}));
    }
    return;
   }
   // Reached only after the error item was delivered, so an upstream error ends as normal
   // completion.
   this.downstream.onComplete();
  }

  @Override
  public void onComplete() {
   this.downstream.onComplete();
  }
 }
}

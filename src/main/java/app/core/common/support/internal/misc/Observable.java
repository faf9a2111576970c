package app.core.common.support.internal.misc;

/**
 * A stream of values (RxJava's Observable under the app's name; its factories such as
 * fromIterable and fromCallable are reached through this name).
 */
public abstract class Observable<T> extends io.reactivex.Observable<T> {
}

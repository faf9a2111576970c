package app.core.common.support.internal.misc;

/**
 * A running subscription that can be stopped (RxJava's Disposable under the app's name).
 */
public interface Disposable extends io.reactivex.disposables.Disposable {
}

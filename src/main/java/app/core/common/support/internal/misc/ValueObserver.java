package app.core.common.support.internal.misc;

/**
 * Observes a live value (androidx's Observer under the app's name).
 */
public interface ValueObserver<T> extends androidx.lifecycle.Observer<T> {
}

package app.core.common.support.internal.misc;

/**
 * An observer of live values (androidx's Observer under the app's name).
 */
public interface Observer<T> extends androidx.lifecycle.Observer<T> {
}

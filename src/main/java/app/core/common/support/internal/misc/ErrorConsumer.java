package app.core.common.support.internal.misc;

/**
 * Receives the values (or errors) a stream hands on (RxJava's Consumer under the app's name).
 */
public interface ErrorConsumer<T> extends io.reactivex.functions.Consumer<T> {
}

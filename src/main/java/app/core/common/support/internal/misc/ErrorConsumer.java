package app.core.common.support.internal.misc;

/**
 * Receives the values (or errors) a stream hands on (RxJava's Consumer under the app's name).
 */
public interface ErrorConsumer<T> extends io.reactivex.functions.Consumer<T> {
    /** Prints the failure of a background job whose result nobody waits for. */
    ErrorConsumer<Throwable> INSTANCE = Throwable::printStackTrace;
}

package app.core.common.support.internal.misc;

/**
 * Runnable whose body may throw checked exceptions (RxJava's Action, so a background job can run it).
 */
public interface ThrowingRunnable extends io.reactivex.functions.Action {
    void run() throws Exception;
}

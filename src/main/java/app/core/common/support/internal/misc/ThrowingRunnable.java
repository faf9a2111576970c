package app.core.common.support.internal.misc;

/**
 * Runnable whose body may throw checked exceptions.
 */
public interface ThrowingRunnable {
    void run() throws Exception;
}

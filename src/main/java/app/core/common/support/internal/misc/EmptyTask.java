/*
 * A shared task instance whose run only reads a static key and then returns.
 */
package app.core.common.support.internal.misc;

public final class EmptyTask implements ThrowingRunnable {
    public static final EmptyTask INSTANCE = new EmptyTask();

    @Override
    public final void run() {
        String key = CacheKeys.KEY;
    }
}

/*
 * Shared singleton ThrowingRunnable whose run does nothing, for places that need a no-op action.
 */
package app.core.common.support.internal.misc;

public final class NoOpRunnable5 implements ThrowingRunnable {
    public static final NoOpRunnable5 INSTANCE = new NoOpRunnable5();

    @Override
    public final void run() {
    }
}

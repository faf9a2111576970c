/*
 * Shared singleton ThrowingRunnable whose run does nothing, for places that need a no-op action.
 */
package app.core.common.support.internal.misc;

public final class EmptyRunnable2 implements ThrowingRunnable {
    public static final EmptyRunnable2 INSTANCE = new EmptyRunnable2();

    @Override
    public final void run() {
    }
}

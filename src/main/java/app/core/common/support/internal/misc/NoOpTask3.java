/*
 * Shared stateless ThrowingRunnable whose run does nothing, usable wherever one is required but no
 * work is wanted.
 */
package app.core.common.support.internal.misc;

public final class NoOpTask3 implements ThrowingRunnable {
    public static final NoOpTask3 INSTANCE = new NoOpTask3();

    @Override // app.core.common.support.internal.misc.ThrowingRunnable
    public final void run() {
    }
}

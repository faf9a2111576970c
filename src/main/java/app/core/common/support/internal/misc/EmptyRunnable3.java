/*
 * No-op ThrowingRunnable; INSTANCE is the shared copy, since it holds no state.
 */
package app.core.common.support.internal.misc;

public final class EmptyRunnable3 implements ThrowingRunnable {
    public static final EmptyRunnable3 INSTANCE = new EmptyRunnable3();

    @Override
    public final void run() {
    }
}

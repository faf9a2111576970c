/*
 * Shared action instance whose run has no effect beyond reading a string constant.
 */
package app.core.common.support.internal.misc;

public final class NoOpAction implements ThrowingRunnable {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {
        String tag = CartRepository.TAG;
    }
}

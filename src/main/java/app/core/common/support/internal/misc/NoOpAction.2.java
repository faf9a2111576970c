package app.core.common.support.internal.misc;

/**
 * A shared task that does nothing when run.
 */
public final class NoOpAction implements ThrowingRunnable {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {
    }
}

package app.core.common.support.internal.misc;

/**
 * Does nothing beyond reading DealRepository.TAG. One shared INSTANCE is used.
 */
public final class WarmupRunnable implements ThrowingRunnable {
    public static final  WarmupRunnable INSTANCE = new WarmupRunnable();

    @Override
    public final void run() {
        // Only reads the field; the value is not used.
        String tag = DealRepository.TAG;
    }
}

package app.core.common.support.internal.misc;

/**
 * Holds no state, so one shared instance serves every caller.
 */
public final class ReadConfigRunnable implements ThrowingRunnable {
    public static final ReadConfigRunnable INSTANCE = new ReadConfigRunnable();

    @Override
    public final void run() {
        // Only reads the static value; the result is not used.
        String value = ConfigStore.cachedValue;
    }
}

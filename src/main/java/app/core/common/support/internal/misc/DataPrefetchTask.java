package app.core.common.support.internal.misc;

/**
 * A task whose only effect is to read a static field.
 */
public final class DataPrefetchTask implements ThrowingRunnable {
    public static final DataPrefetchTask INSTANCE = new DataPrefetchTask();

    @Override
    public final void run() {
        // Reading the field makes sure its holder class is loaded
        String key = CacheKeys.key;
    }
}

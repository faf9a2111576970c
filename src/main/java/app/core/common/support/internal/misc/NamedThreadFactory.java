/*
 * Creates daemon threads named by a prefix followed by a per-factory counter that starts at 1.
 */
package app.core.common.support.internal.misc;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * The updater increments the volatile field d atomically, so concurrent calls never share a
     * number. For example, the prefix "io-" yields "io-1", then "io-2".
     */
    public static final AtomicLongFieldUpdater<NamedThreadFactory> COUNTER_UPDATER = AtomicLongFieldUpdater.newUpdater(NamedThreadFactory.class, "d");
    public volatile long d;
    public final String namePrefix;

    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.namePrefix + COUNTER_UPDATER.incrementAndGet(this));
        // Daemon threads do not keep the JVM alive.
        thread.setDaemon(true);
        return thread;
    }
}

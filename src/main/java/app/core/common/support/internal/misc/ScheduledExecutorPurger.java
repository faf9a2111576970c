/*
 * Runs one background thread that periodically purges registered scheduled executors and drops
 * those that have shut down. Settings come from system properties read once in the static
 * initializer; newScheduledExecutor creates a one-thread executor and registers it only while
 * purging is enabled, and PurgeTask walks that shared registry.
 */
package app.core.common.support.internal.misc;

import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class ScheduledExecutorPurger {
    public static final AtomicReference<ScheduledExecutorService> purgeExecutor;
    /**
     * Used as a concurrent set: each executor maps to itself.
     */
    public static final Map<ScheduledThreadPoolExecutor, Object> registeredExecutors;

    public static final boolean purgeEnabled;
    public static final int purgePeriodSeconds;

    /**
     * With purging disabled the executor is returned unregistered and nothing purges its queue.
     */
    public static ScheduledExecutorService newScheduledExecutor(ThreadFactory threadFactory) {
        ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1, threadFactory);

        if (purgeEnabled && (scheduledExecutorService instanceof ScheduledThreadPoolExecutor)) {
            registeredExecutors.put((ScheduledThreadPoolExecutor) scheduledExecutorService, scheduledExecutorService);
        }

        return scheduledExecutorService;
    }

    static {

        boolean enabled;
        try {
            String s = System.getProperty("rx2.purge-enabled");
            if (s != null) {
                // When the property is set, only the exact string "true" enables purging, so
                // "TRUE" or "1" disable it; an absent property or a failed read enables it.
                enabled = "true".equals(s);
            } else {
                enabled = true;
            }
        } catch (Throwable ex) {
            enabled = true;
        }
        purgeEnabled = enabled;

        int period = 1;
        if (purgeEnabled) {
            try {
                String s = System.getProperty("rx2.purge-period-seconds");
                if (s != null) {
                    // A value that does not parse keeps the default of one second.
                    period = Integer.parseInt(s);
                }
            } catch (Throwable t) {
                // ignored
            }
        }
        purgePeriodSeconds = period;
        AtomicReference<ScheduledExecutorService> purgeExecutorTemp = new AtomicReference<>();
        registeredExecutors = new ConcurrentHashMap<>();

        if (purgeEnabled) {
            // Loops until the reference holds an executor; after losing compareAndSet the spare
            // executor is shut down, and after winning the next pass sees it and exits.
            for (; ; ) {
                ScheduledExecutorService current = purgeExecutorTemp.get();

                if (current != null) {
                    break;
                }

                ScheduledExecutorService next = Executors.newScheduledThreadPool(1, new RxThreadFactory("RxSchedulerPurge"));
                if (purgeExecutorTemp.compareAndSet(current, next)) {

                    PurgeTask task = new PurgeTask();
                    // The first purge fires one period after start and then repeats every period,
                    // every second by default.
                    next.scheduleAtFixedRate(task, purgePeriodSeconds, purgePeriodSeconds, TimeUnit.SECONDS);

                    current = next;
                } else {
                    next.shutdownNow();
                }
            }
        }
        purgeExecutor = purgeExecutorTemp;
    }

    public static final class PurgeTask implements Runnable {

        @Override
        public void run() {
            Map<ScheduledThreadPoolExecutor, Object> executors = registeredExecutors;

            // Iterates a snapshot of the keys so entries can be removed from the live map inside
            // the loop.
            for (ScheduledThreadPoolExecutor exec : new ArrayList<ScheduledThreadPoolExecutor>(executors.keySet())) {
                if (exec.isShutdown()) {
                    executors.remove(exec);
                } else {
                    exec.purge();
                }
            }
        }
    }

}

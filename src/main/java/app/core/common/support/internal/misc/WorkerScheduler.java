/*
 * A shared TaskScheduler whose createWorker returns a new Worker on each call. A Worker's
 * unsubscribed state is held entirely by its own SubscriptionState, so unsubscribing one worker
 * leaves the others running.
 */
package app.core.common.support.internal.misc;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class WorkerScheduler extends TaskScheduler {
    /**
     * The single shared scheduler; callers use this rather than building new ones.
     */
    public static final WorkerScheduler instance = new WorkerScheduler();


    @Override
    public TaskScheduler.BaseWorker createWorker() {
        return new Worker();
    }


    public static class Worker extends TaskScheduler.BaseWorker implements Unsubscribable {
        // Looked up by name through the field updater below.
        public volatile int c;
        public final SubscriptionState subscriptions;

        static {
            AtomicIntegerFieldUpdater.newUpdater(Worker.class, "c");
        }

        public Worker() {
            new PriorityBlockingQueue<>();
            subscriptions = new SubscriptionState();
            new AtomicInteger();
        }

        @Override
        public boolean isUnsubscribed() {
            // Reports the subscription state's value, so it is true only after unsubscribe() has
            // run on this worker.
            return this.subscriptions.isUnsubscribed();
        }

        @Override
        public void unsubscribe() {
            subscriptions.unsubscribe();
        }
    }
}

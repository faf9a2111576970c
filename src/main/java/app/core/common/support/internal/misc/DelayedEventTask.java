/*
 * Queues an analytics event on a background task tied to its owner's config. The callable records
 * the event, calls the owner's onBeforeQueue hook, then queues the event with its payload and
 * type. Those three steps run in that order.
 */
package app.core.common.support.internal.misc;

import com.clevertap.android.sdk.task.Task;

import java.util.concurrent.Callable;

public class DelayedEventTask implements Runnable {
    public final EventQueue.QueueRequest params;

    public DelayedEventTask(EventQueue.QueueRequest params) {
        this.params = params;
    }

    @Override
    public void run() {
        // A task is looked up per run from the owner's config, so events from owners with
        // different configs go to their own executors.
        Task task = TaskExecutors.forConfig(params.owner.config).backgroundTask();
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                EventQueue.QueueRequest request = DelayedEventTask.this.params;
                request.owner.eventRecorder.record(request.event);
                DelayedEventTask.this.params.owner.onBeforeQueue();
                EventQueue.QueueRequest current = DelayedEventTask.this.params;
                current.owner.queueEvent(current.event, current.payload, current.eventType);
                return null;
            }
        };
        // The label "queueEventWithDelay" is passed along with the callable to TaskRunnable.
        task.c.execute(new TaskRunnable(task, "queueEventWithDelay", callable));
    }
}

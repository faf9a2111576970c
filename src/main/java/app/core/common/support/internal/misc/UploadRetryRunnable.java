/*
 * Runs one upload attempt for an event batch. It first cleans up the store under the dispatcher's
 * guard, then uploads when a network is connected, or otherwise runs an OfflineRescheduleTask
 * under the guard with the same attempt number.
 */
package app.core.common.support.internal.misc;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

public final class UploadRetryRunnable
    implements Runnable {

    public final UploadDispatcher runtime;
    public final EventBatch event;
    public final int attempt;
    public final Runnable onDone;

    public UploadRetryRunnable(UploadDispatcher runtime, EventBatch event, int attempt, Runnable onDone) {
        this.runtime = runtime;
        this.event = event;
        this.attempt = attempt;
        this.onDone = onDone;
    }

    public void run() {
        UploadDispatcher runtime = this.runtime;
        EventBatch event = this.event;
        int attempt = this.attempt;
        Runnable onDone = this.onDone;
        try {
            runtime.guard.runExclusive(runtime.store::cleanUp);
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) runtime.context.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
                runtime.guard.runExclusive(new OfflineRescheduleTask(runtime, event, attempt));
            } else {
                runtime.upload(event, attempt);
            }
        } catch (SynchronizationException e) {
            // A SynchronizationException from the guard schedules the batch again with the attempt
            // count raised by one.
            runtime.scheduler.schedule(event, attempt + 1);
        } finally {
            // onDone runs on every exit, including other exceptions, so the caller's completion
            // step is not skipped.
            onDone.run();
        }
    }
}

/*
 * Wraps an executor so that a failure to hand off work is reported to a task. When the delegate
 * throws, the error either cancels through the cancellation source or fails the completion source,
 * depending on whether cancellation was already requested.
 */
package app.core.common.support.internal.misc;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class CancellableExecutor implements Executor {
    public final Executor delegate;
    public final CancellationToken cancellationToken;
    public final CancellationTokenSource cancellationSource;
    public final TaskCompletionSource<?> taskSource;

    public CancellableExecutor(Executor executor, CancellationToken cancellationToken, CancellationTokenSource cancellationTokenSource, TaskCompletionSource<?> taskCompletionSource) {
        this.delegate = executor;
        this.cancellationToken = cancellationToken;
        this.cancellationSource = cancellationTokenSource;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void execute(Runnable runnable) {
        Executor executor = this.delegate;
        CancellationToken cancellationToken = this.cancellationToken;
        final CancellationTokenSource cancellationTokenSource = this.cancellationSource;
        final TaskCompletionSource<?> taskCompletionSource = this.taskSource;
        try {
            executor.execute(runnable);
        } catch (RuntimeException e) {
            // If cancellation was already requested, the rejection is treated as cancellation, so
            // the task ends cancelled rather than failed.
            if (cancellationToken.isCancellationRequested()) {
                cancellationTokenSource.cancel();
            } else {
                taskCompletionSource.setException(e);
            }
            // The exception is rethrown after the task state has been set, so the caller also sees
            // the failure.
            throw e;
        }
    }
}

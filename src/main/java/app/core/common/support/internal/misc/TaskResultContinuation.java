/*
 * Continuation that ignores the fetch response and returns an already completed Task with a null
 * result, turning a fetch task into a Task<Void>; INSTANCE is shared.
 */
package app.core.common.support.internal.misc;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TaskResultContinuation implements SuccessContinuation<FetchHandler.FetchResponse, Void> {
    public static final TaskResultContinuation INSTANCE = new TaskResultContinuation();

    @Override
    public Task<Void> then(FetchHandler.FetchResponse response) {
        return Tasks.forResult(null);
    }
}

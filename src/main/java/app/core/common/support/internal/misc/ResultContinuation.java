/*
 * Lets a Tasks chain swap a successful TaskResult for a ProductHolderItem fixed at construction.
 */
package app.core.common.support.internal.misc;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Ignores the incoming result and completes with the stored holder.
 */
public final class ResultContinuation implements SuccessContinuation<TaskResult,
    FetchHandler.ProductHolderItem> {
  public final FetchHandler.ProductHolderItem holder;

  public ResultContinuation(FetchHandler.ProductHolderItem holder) {
    this.holder = holder;
  }

  @Override
  public Task<FetchHandler.ProductHolderItem> then(TaskResult result) {
    // SuccessContinuation runs only after the prior task succeeds, and Tasks.forResult returns a
    // task that is already complete, so the chain moves on at once.
    return Tasks.forResult(holder);
  }
}

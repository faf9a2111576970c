/*
 * A CompletableFuture tied to a RemoteCall, so cancelling the future with interruption also
 * cancels the call.
 */
package app.core.common.support.internal.misc;

import java.util.concurrent.CompletableFuture;

public class CancelableFuture extends CompletableFuture {
    public final RemoteCall cancelHandler;

    /**
     * The adapter argument is not stored.
     */
    public CancelableFuture(FutureCallAdapterFactory.BodyCallAdapter adapter, RemoteCall call) {
        this.cancelHandler = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Without the interrupt flag only the future is cancelled and the call is left running.
        if (mayInterruptIfRunning) {
            this.cancelHandler.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}

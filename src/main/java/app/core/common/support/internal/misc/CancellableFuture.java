/*
 * A CompletableFuture bound to a source Call, so that cancelling the future with interruption
 * allowed also cancels that call.
 */
package app.core.common.support.internal.misc;

import java.util.concurrent.CompletableFuture;

public class CancellableFuture extends CompletableFuture {
    public final Call source;

    public CancellableFuture(FutureCallAdapterFactory.BodyCallAdapter builder, Call source) {
        this.source = source;
    }

    @Override // java.util.concurrent.CompletableFuture
    public boolean cancel(boolean mayInterruptIfRunning) {
        // With the flag false, only the future is cancelled and the call is left untouched.
        if (mayInterruptIfRunning) {
            this.source.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}

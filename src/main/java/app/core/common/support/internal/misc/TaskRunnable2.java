/*
 * Runnable that gets a dispatcher from the repository host's provider on each run and dispatches
 * through it.
 */
package app.core.common.support.internal.misc;

public final class TaskRunnable2 implements ThrowingRunnable {

    public final RepositoryBase host;

    public TaskRunnable2(RepositoryBase host) {
        this.host = host;
    }

    @Override
    public final void run() {
        ((Dispatcher) host.host.dispatcherProvider.get()).dispatch();
    }
}

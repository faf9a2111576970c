/*
 * Wraps a PendingAction as a Runnable; each run call invokes the target's perform method.
 */
package app.core.common.support.internal.misc;

public final class TaskRunnable implements Runnable {
    public final PendingAction target;

    @Override
    public final void run() {
        this.target.perform();
    }

    public TaskRunnable(final PendingAction target) {
        this.target = target;
    }
}

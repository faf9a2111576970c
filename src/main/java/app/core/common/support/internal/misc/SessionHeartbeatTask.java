package app.core.common.support.internal.misc;

/**
 * Runnable that checks the session state of a tracker.
 */
public class SessionHeartbeatTask implements Runnable {

    /**
     * The tracker to invoke the session methods on.
     */
    public final SessionTracker tracker;

    /**
     * Constructor.
     *
     * @param tracker The tracker to invoke the session methods on.
     */
    public SessionHeartbeatTask(SessionTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Runs the heartbeat task.
     */
    @Override
    public void run() {
        // An inactive session stops the heartbeat and skips both dispatching and the expiry check.
        if (!tracker.isSessionActive()) {
            tracker.stopHeartbeat();
            return;
        }

        if (tracker.hasPendingWork()) {
            ((EventDispatcher) tracker.dispatcher).dispatch();
        }

        // Expiry is judged against wall-clock time, so changes to the device clock shift it.
        long now = System.currentTimeMillis();
        if (tracker.isSessionExpired(now)) {
            tracker.endSession();
        }
    }
}

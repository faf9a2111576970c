/*
 * Captures an event name and button text at construction and, when run, logs them through the
 * shared EventTracker with an empty float array.
 */
package app.core.common.support.internal.misc;

public final class TrackEventRunnable implements Runnable {
    public final String queriedEvent;
    public final String buttonText;

    public TrackEventRunnable(String queriedEvent, String buttonText) {
        this.queriedEvent = queriedEvent;
        this.buttonText = buttonText;
    }

    @Override
    public final void run() {
        String queriedEvent = this.queriedEvent;
        String buttonText = this.buttonText;
        EventTracker.INSTANCE.logEvent(queriedEvent, buttonText, new float[0]);
    }
}

package app.common;

/**
 * An analytics event, known by its name.
 */
public final class TrackingEvent {
    public final String name;

    public TrackingEvent(String name) {
        this.name = name;
    }
}

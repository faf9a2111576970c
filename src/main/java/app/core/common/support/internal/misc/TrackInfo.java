/*
 * Abstract description of a track by a label and a start and end time, implemented by subclasses.
 */
package app.core.common.support.internal.misc;

public abstract class TrackInfo {
    public abstract String getLabel();

    public abstract long getStartTime();

    public abstract long getEndTime();
}

package app.core.common.support.internal.misc;

/**
 * Source of timestamped pose updates.
 */
public interface SensorPoseSource {
    /** Provide user movement pose. */
    void updatePose(long timestamp, float[] pose);

    /** Reset the pose state. */
    void reset();
}

/*
 * Interface for a source of the playback position in microseconds that can also accept and report
 * playback parameters.
 */
package app.core.common.support.internal.misc;

public interface PositionTracker {
    PlaybackParameters applyPlaybackParameters(PlaybackParameters playbackParameters);

    long getCurrentPositionUs();

    PlaybackParameters getPlaybackParameters();
}

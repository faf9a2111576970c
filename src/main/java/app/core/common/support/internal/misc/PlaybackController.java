/*
 * Contract for a playback that can start, pause and clear, and report its state.
 */
package app.core.common.support.internal.misc;

public interface PlaybackController {
    void clear();

    boolean isPaused();

    boolean isPlaying();

    boolean isRunning();

    void pause();

    void start();
}

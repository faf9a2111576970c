/*
 * Holds playback settings: a mutable timeout and retry count, plus a fixed priority and speed. The
 * no-argument constructor gives a 2500 ms timeout, priority 1 and speed 1.0. Retries start at 0
 * with either constructor.
 */
package app.core.common.support.internal.misc;

public class PlaybackConfig implements PlaybackConfigSource {
    public int timeoutMs = 1000 * 2 + 500;
    public int retries;
    public final int priority;
    public final float speed;

    public PlaybackConfig() {
        priority = 1;
        speed = 1.0f;
    }

    public PlaybackConfig(int timeoutMs, int priority, float speed) {
        this.timeoutMs = timeoutMs;
        this.priority = priority;
        this.speed = speed;
    }
}

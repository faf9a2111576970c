/*
 * Callback hooks for playback reset, size changes and per-frame progress. Every method has an
 * empty default, so an implementer overrides only what it needs.
 */
package app.core.common.support.internal.misc;

public interface FrameObserver {
    default void onReset() {
    }

    default void onSizeChanged(int width, int height) {
    }

    default void onProgress(int frameNumber, int frameCount, int timeStampMillis, float processingTimeMillis) {
    }
}

/*
 * Tracks the default display's refresh rate and samples vsync times for timing video frame
 * releases. The constructor gets the window manager from the application context. Only if one
 * exists does it add a display listener (on API 17 and later) and take the shared VsyncSampler;
 * otherwise all three collaborators stay null. updateDefaultDisplayRefreshRate turns the refresh
 * rate into a frame interval and an 80% matching tolerance, and the listener runs it again
 * whenever display 0 changes. VsyncSampler owns a handler thread that obtains the Choreographer
 * and runs a reference-counted frame callback, which records the latest vsync time.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Choreographer;
import android.view.Display;
import android.view.WindowManager;

public final class VideoFrameReleaseHelper {
    public final DisplayChangeListener displayListener;
    public long lastUpdateTimeNs;
    public long lastVsyncTimeNs;
    public long previousFrameTimeNs;
    public final VsyncSampler vsyncSampler;
    public boolean vsyncStarted;
    public final WindowManager windowManager;

    /**
     * Receives display events and refreshes the cached frame interval only when display id 0
     * changes. Added and removed displays are ignored.
     */
    public final class DisplayChangeListener implements DisplayManager.DisplayListener {
        public final DisplayManager displayManager;

        public DisplayChangeListener(DisplayManager displayManager2) {
            this.displayManager = displayManager2;
        }

        @Override
        public void onDisplayAdded(int i) {
        }

        @Override
        public void onDisplayChanged(int i) {
            // Id 0 is Display.DEFAULT_DISPLAY, the only display whose refresh rate is tracked.
            if (i == 0) {
                VideoFrameReleaseHelper.this.updateDefaultDisplayRefreshRate();
            }
        }

        @Override
        public void onDisplayRemoved(int i) {
        }
    }

    /**
     * Process-wide sampler. Its work runs on its own handler thread through three messages: 0
     * fetches the Choreographer, 1 adds an observer and 2 removes one. Because of this, the
     * observer count and the callback registration are only touched from that thread.
     */
    public static final class VsyncSampler implements Choreographer.FrameCallback, Handler.Callback {
        public static final VsyncSampler INSTANCE = new VsyncSampler();
        /**
         * This value is restored whenever sampling stops, so it signals that no current vsync
         * sample exists.
         */
        public volatile long sampledVsyncTimeNs = -9223372036854775807L;
        public Choreographer choreographer;
        public final Handler handler;
        public final HandlerThread handlerThread = new HandlerThread("ChoreographerOwner:Handler");
        public int sampleCount;

        public VsyncSampler() {
            this.handlerThread.start();
            Looper looper = this.handlerThread.getLooper();
            int sdkInt = Util.SDK_INT;
            this.handler = new Handler(looper, this);
            // Message 0 makes the handler thread call Choreographer.getInstance(), which binds the
            // Choreographer to that thread's looper, so doFrame runs on that thread as well.
            this.handler.sendEmptyMessage(0);
        }

        /**
         * Each call must follow a matching add. The removal that brings the count to 0 unregisters
         * the frame callback and resets the sample.
         */
        private void removeObserver() {
            this.sampleCount--;
            if (this.sampleCount == 0) {
                this.choreographer.removeFrameCallback(this);
                this.sampledVsyncTimeNs = -9223372036854775807L;
            }
        }

        @Override
        public void doFrame(long j) {
            this.sampledVsyncTimeNs = j;
            // The callback reposts itself with a 500 ms delay rather than every frame, so the
            // sample refreshes about twice a second while observers exist.
            this.choreographer.postFrameCallbackDelayed(this, 500);
        }

        @Override
        public boolean handleMessage(Message message) {
            int i = message.what;
            if (i == 0) {
                this.choreographer = Choreographer.getInstance();
                return true;
            } else if (i != 1) {
                if (i != 2) {
                    return false;
                }
                removeObserver();
                return true;
            } else {
                this.sampleCount++;
                // Only the first observer (the count going from 0 to 1) starts the frame callback;
                // later observers just raise the count.
                if (this.sampleCount != 1) {
                    return true;
                }
                this.choreographer.postFrameCallback(this);
                return true;
            }
        }
    }

    public VideoFrameReleaseHelper(Context context) {
        VsyncSampler vsyncSampler2;
        DisplayChangeListener displayChangeListener;
        WindowManager windowManager2 = null;
        // A null context leaves windowManager null, which also leaves the display listener and the
        // sampler null.
        if (context != null) {
            context = context.getApplicationContext();
            windowManager2 = (WindowManager) context.getSystemService("window");
        }
        this.windowManager = windowManager2;
        if (this.windowManager != null) {
            // DisplayManager is only requested on API 17 and later; below that there is no display
            // listener.
            if (Util.SDK_INT >= 17) {
                DisplayManager displayManager = (DisplayManager) context.getSystemService("display");
                if (displayManager != null) {
                    displayChangeListener = new DisplayChangeListener(displayManager);
                } else {
                    displayChangeListener = null;
                }
                this.displayListener = displayChangeListener;
            } else {
                this.displayListener = null;
            }
            vsyncSampler2 = VsyncSampler.INSTANCE;
        } else {
            vsyncSampler2 = null;
            this.displayListener = null;
        }
        this.vsyncSampler = vsyncSampler2;
        // Both timing values keep this sentinel until updateDefaultDisplayRefreshRate has run.
        this.defaultFrameIntervalNs = -9223372036854775807L;
        this.matchingToleranceNs = -9223372036854775807L;
    }

    // True when the adjusted spacing differs from the original spacing by more than 20 ms.
    public final boolean isFrameSpacingOff(long j, long j2) {
        // Example: frames 33 ms apart whose adjusted times are 10 ms apart differ by 23 ms, which
        // is above 20,000,000 ns, so this returns true.
        return Math.abs((j2 - this.previousAdjustedTimeNs) - (j - this.previousFrameTimeNs)) > 20000000;
    }

    public final void updateDefaultDisplayRefreshRate() {
        // windowManager must be non-null here; the display listener that calls this method only
        // exists when it is set.
        Display defaultDisplay = this.windowManager.getDefaultDisplay();
        if (defaultDisplay != null) {
            // Example: a 60 Hz display gives 1e9/60 = 16,666,666 ns per frame and a tolerance of
            // 16,666,666*80/100 = 13,333,332 ns.
            this.defaultFrameIntervalNs = (long) (1.0E9d / ((double) defaultDisplay.getRefreshRate()));
            this.matchingToleranceNs = (this.defaultFrameIntervalNs * 80) / 100;
        }
    }

    public long defaultFrameIntervalNs;
    public long adjustedReleaseTimeNs;
    public long droppedFrameCount;
    public long matchingToleranceNs;
    public long previousAdjustedTimeNs;
}

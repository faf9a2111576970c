/*
 * Runs per-frame callbacks for listeners on the current thread, with one scheduler per thread held
 * in a ThreadLocal. On each Choreographer frame, FrameDispatcher calls each non-null listener in
 * callbacks whose start time in pendingCallbacks has passed or is unset. It then compacts the list
 * if needsCleanup is set, and posts the next frame callback while listeners remain. Once the list
 * is empty, no further frame is posted.
 */
package app.core.common.support.internal.misc;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

public class ChoreographerScheduler {
    public FrameDriver frameDriver;
    /**
     * Maps a listener to the uptime in milliseconds before which it must not run.
     */
    public final ListLookup<FrameListener, Long> pendingCallbacks = new ListLookup<>();
    public final ArrayList<FrameListener> callbacks = new ArrayList();
    public final FrameDispatcher frameDispatcher = new FrameDispatcher();
    public long lastFrameTime = 0;
    public boolean needsCleanup = false;

    /**
     * This method is not synchronized, but the ThreadLocal gives each thread its own instance.
     */
    public static ChoreographerScheduler getInstance() {
        if (instanceHolder.get() == null) {
            instanceHolder.set(new ChoreographerScheduler());
        }
        return instanceHolder.get();
    }

    public interface FrameListener {
        boolean onFrame(long frameTimeMillis);
    }

    public class FrameDispatcher {

        public void dispatchCallbacks() {
            // Listeners receive uptime milliseconds, not the Choreographer's nanosecond frame
            // time, which doFrame ignores.
            lastFrameTime = SystemClock.uptimeMillis();
            final long frameTime = lastFrameTime;
            final long now = SystemClock.uptimeMillis();
            // The size is read on every pass, so a listener appended during dispatch runs in this
            // same frame.
            for (int i = 0; i < callbacks.size(); i++) {
                FrameListener listener = callbacks.get(i);
                if (listener != null) {
                    // A listener whose start time is still ahead of now is skipped for this frame.
                    Long postTows = pendingCallbacks.getOrDefault(listener, null);
                    boolean isValid;
                    if (postTows == null) {
                        isValid = true;
                    } else if (postTows < now) {
                        isValid = true;
                        // The test is strict: with a start time of 500, the listener waits at now
                        // 500, then runs at 501 and loses its entry.
                        pendingCallbacks.remove(listener);
                    } else {
                        isValid = false;
                    }
                    if (isValid) {
                        listener.onFrame(frameTime);
                    }
                }
            }
            // Drop listeners that were cleared while dispatching.
            if (needsCleanup) {
                int i = callbacks.size();
                // Walking from the end means a removal never shifts an element that has not been
                // checked yet.
                while (--i >= 0) {
                    if (callbacks.get(i) == null) {
                        callbacks.remove(i);
                    }
                }
                needsCleanup = false;
            }
            // Keep requesting frames while listeners remain.
            if (callbacks.size() > 0) {
                if (frameDriver == null) {
                    frameDriver = new ChoreographerFrameDriver(frameDispatcher);
                }
                ChoreographerFrameDriver driver = (ChoreographerFrameDriver) frameDriver;
                // A posted frame callback fires once, so it is posted again after every frame to
                // keep dispatching.
                driver.choreographer.postFrameCallback(driver.frameCallback);
            }

        }
    }

    public abstract static class FrameDriver {

        public final FrameDispatcher dispatcher;

        public FrameDriver(FrameDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }
    }

    public static class ChoreographerFrameDriver extends FrameDriver {
        public final Choreographer choreographer = Choreographer.getInstance();
        public final Choreographer.FrameCallback frameCallback =
                new Choreographer.FrameCallback() {
                    @Override
                    public void doFrame(long frameTimeNanos) {
                        dispatcher.dispatchCallbacks();
                    }
                };
        public ChoreographerFrameDriver(FrameDispatcher dispatcher) {
            super(dispatcher);
        }
    }
    public static final ThreadLocal<ChoreographerScheduler> instanceHolder = new ThreadLocal<>();
}

/*
 * Collects per-frame duration histograms for activities through Android's frame metrics listener.
 * addActivity starts one shared background handler thread on first use, allocates a histogram for
 * each enabled bit, registers a single shared listener on the activity's window and keeps a weak
 * reference to the activity. The listener then runs on that thread and increments each enabled
 * histogram at the frame's duration rounded to milliseconds. removeActivity unregisters the
 * listener and returns the live histogram array, which all tracked activities share.
 */
package app.core.common.support.internal.misc;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseIntArray;
import android.view.FrameMetrics;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class FrameMetricsTracker {
    /**
     * Mask 1 enables only bit 0, so only the first histogram is allocated and filled.
     */
    public FrameMetricsBase aggregator = new ActivityFrameMetrics(1);

    /**
     * Both base operations throw a NullPointerException; only the subclass does real work.
     */
    public static class FrameMetricsBase {
        public void addActivity(Activity activity) {
            throw null;
        }

        public SparseIntArray[] removeActivity(Activity activity) {
            throw null;
        }
    }

    public static class ActivityFrameMetrics extends FrameMetricsBase {
        /**
         * Static, so every instance shares one background thread and handler, created lazily by
         * the first addActivity.
         */
        public static Handler metricsHandler;
        public static HandlerThread metricsThread;
        /**
         * Nine histograms, one per mask bit 0 to 8; slots stay null for disabled bits, and
         * recordBucket skips null slots.
         */
        public SparseIntArray[] countsByBucket = new SparseIntArray[9];
        /**
         * Bit i enables histogram i; e.g. 1 | 4 = 5 enables histograms 0 and 2.
         */
        public int enabledMask;
        public Window.OnFrameMetricsAvailableListener frameListener;
        public ArrayList<WeakReference<Activity>> trackedActivities;

        public ActivityFrameMetrics(int enabledMask) {
            this.trackedActivities = new ArrayList<>();
            this.frameListener = new Window.OnFrameMetricsAvailableListener() {
                @Override
                public void onFrameMetricsAvailable(Window window, FrameMetrics metrics, int dropCountSinceLastInvocation) {
                    // Each enabled bit feeds its own histogram from one metric id; bits 64 and 32
                    // are tested out of order but still map to slots 6 and 5.
                    if ((ActivityFrameMetrics.this.enabledMask & 1) != 0) {
                        recordBucket(countsByBucket[0], metrics.getMetric(8));
                    }
                    if ((ActivityFrameMetrics.this.enabledMask & 2) != 0) {
                        recordBucket(countsByBucket[1], metrics.getMetric(1));
                    }
                    if ((ActivityFrameMetrics.this.enabledMask & 4) != 0) {
                        recordBucket(countsByBucket[2], metrics.getMetric(3));
                    }
                    if ((ActivityFrameMetrics.this.enabledMask & 8) != 0) {
                        recordBucket(countsByBucket[3], metrics.getMetric(4));
                    }
                    if ((ActivityFrameMetrics.this.enabledMask & 16) != 0) {
                        recordBucket(countsByBucket[4], metrics.getMetric(5));
                    }
                    if ((ActivityFrameMetrics.this.enabledMask & 64) != 0) {
                        recordBucket(countsByBucket[6], metrics.getMetric(7));
                    }
                    if ((ActivityFrameMetrics.this.enabledMask & 32) != 0) {
                        recordBucket(countsByBucket[5], metrics.getMetric(6));
                    }
                    if ((ActivityFrameMetrics.this.enabledMask & 128) != 0) {
                        recordBucket(countsByBucket[7], metrics.getMetric(0));
                    }
                    if ((ActivityFrameMetrics.this.enabledMask & 256) != 0) {
                        recordBucket(countsByBucket[8], metrics.getMetric(2));
                    }
                }
            };
            // Set after the listener is created; the listener reads the field at call time, so it
            // sees this value.
            this.enabledMask = enabledMask;
        }

        @Override
        public void addActivity(Activity activity) {
            // Created once and not stopped here; later activities reuse the same looper.
            if (metricsThread == null) {
                metricsThread = new HandlerThread("FrameMetricsAggregator");
                metricsThread.start();
                metricsHandler = new Handler(metricsThread.getLooper());
            }
            // Only enabled slots that are still null are allocated, so adding more activities
            // keeps earlier counts.
            for (int i = 0; i <= 8; i++) {
                if (this.countsByBucket[i] == null && (this.enabledMask & (1 << i)) != 0) {
                    this.countsByBucket[i] = new SparseIntArray();
                }
            }
            activity.getWindow().addOnFrameMetricsAvailableListener(this.frameListener, metricsHandler);
            // A weak reference lets a tracked activity be collected even if removeActivity is
            // never called.
            this.trackedActivities.add(new WeakReference(activity));
        }

        @Override
        public SparseIntArray[] removeActivity(Activity activity) {
            Iterator<WeakReference<Activity>> iter = trackedActivities.iterator();
            while (true) {
                if (!iter.hasNext()) {
                    break;
                }
                WeakReference<Activity> ref = iter.next();
                // Matches by identity and removes only the first match; an activity that was never
                // added leaves the list unchanged, but the listener removal below still runs.
                if (ref.get() == activity) {
                    trackedActivities.remove(ref);
                    break;
                }
            }
            activity.getWindow().removeOnFrameMetricsAvailableListener(this.frameListener);
            // Returns the live array, not a copy, so frames from other still-tracked activities
            // keep changing it.
            return this.countsByBucket;
        }

        /**
         * Adds one at the duration rounded to the nearest millisecond, e.g. 16,600,000 ns gives
         * (500,000 + 16,600,000) / 1,000,000 = 17 and 16,400,000 ns gives 16; negative durations
         * and a null histogram are ignored.
         */
        public void recordBucket(SparseIntArray bucket, long dataBucket) {
            if (bucket != null) {
                // nanoseconds rounded to the nearest millisecond
                int index = (int) ((500000L + dataBucket) / 1000000L);
                if (dataBucket >= 0) {
                    bucket.put(index, bucket.get(index) + 1);
                }

            }
        }
    }
}

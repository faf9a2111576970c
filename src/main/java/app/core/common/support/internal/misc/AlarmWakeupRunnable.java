package app.core.common.support.internal.misc;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Completion callback that only reads a static field of the receiver.
 */
public final class AlarmWakeupRunnable implements Runnable {

    public static final AlarmWakeupRunnable INSTANCE = new AlarmWakeupRunnable();

    @Override
    public void run() {
        // The value read is discarded, so running this changes no state here.
        int value = AlarmManagerSchedulerBroadcastReceiver.a;
    }
}

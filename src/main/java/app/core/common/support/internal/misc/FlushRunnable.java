/*
 * Shared runnable that, while holding the AppEventLock class monitor, submits QueuedTask to the
 * SDK executor.
 */
package app.core.common.support.internal.misc;

import com.facebook.appevents.ml.ModelManager;

public final class FlushRunnable implements Runnable {
    /**
     * Has no state, so one shared instance serves every use.
     */
    public static final FlushRunnable INSTANCE = new FlushRunnable();

    @Override
    public final void run() {
        // Reading the singletons makes sure their classes are initialized
        ModelManager modelManager = ModelManager.a;
        AppEventLock lock = AppEventLock.INSTANCE;
        synchronized (AppEventLock.class) {
            SdkExecutors executors = SdkExecutors.INSTANCE;
            SdkExecutors.getExecutor().execute(QueuedTask.INSTANCE);
        }
    }
}

/*
 * Collects click packages and feeds them through one serial executor. sendSdkClick wraps each
 * package in an AddPackageTask, which appends it to packageQueue and then submits a sender task.
 * The constructor runs init before it builds the executor, so the queue, logger, backoff and
 * config exist before any task can be submitted.
 */
package app.core.common.support.internal.misc;

import com.adjust.sdk.ActivityPackage;
import com.adjust.sdk.BackoffStrategy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SdkClickHandler implements ClickSink {
    // State.
    public boolean paused;

    public List<ActivityPackage> packageQueue;
    public BackoffStrategy backoffStrategy;
    /**
     * Held weakly, so this handler does not keep the activity handler reachable.
     */
    public WeakReference<ActivityHandler> activityHandler;
    public Logger logger;
    public TaskExecutor executor;
    public ClientConfig clientConfig;

    public SdkClickHandler(ActivityHandler activityHandler, boolean startsSending, final ClientConfig clientConfigReference) {
        init(activityHandler, startsSending, clientConfigReference);
        constructExecutor("SdkClickHandler");
    }

    // Queues the click package on the executor.
    @Override
    public void sendSdkClick(final ActivityPackage sdkClickPackage) {
        ((SerialExecutor) executor).submit(new AddPackageTask(this, sdkClickPackage));
    }

    private void init(
            final ActivityHandler aActivityHandler,
            final boolean startsSending,
            final ClientConfig clientConfigReference) {
        // Passing false for startsSending starts the handler paused.
        this.paused = !startsSending;
        this.packageQueue = new ArrayList<ActivityPackage>();
        this.activityHandler = new WeakReference<ActivityHandler>(aActivityHandler);
        this.clientConfig = clientConfigReference;
        this.logger = AdjustFactory.internalLogger();
        // New handlers start with the short-wait backoff.
        this.backoffStrategy = BackoffStrategy.SHORT_WAIT;
    }

    private void constructExecutor(final String source) {
        executor = new SerialExecutor(source);
    }
}

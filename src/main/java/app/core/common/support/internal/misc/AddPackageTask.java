/*
 * Runs on the handler's serial executor. It appends one click package to the handler's shared
 * queue and logs the new queue size and the package details. It then submits a sender task to the
 * same executor, so sending is queued behind the add.
 */
package app.core.common.support.internal.misc;

import com.adjust.sdk.ActivityPackage;

public class AddPackageTask implements Runnable {
    // Reference to original sdk click handler.
    public final SdkClickHandler handler;
    // The package to be sent.
    public final ActivityPackage activityPackage;

    // Construct the internal task.
    public AddPackageTask(SdkClickHandler sdkClickHandler,
                          ActivityPackage sdkClickPackage) {
        this.handler = sdkClickHandler;
        this.activityPackage = sdkClickPackage;
    }

    @Override
    public void run() {
        handler.packageQueue.add(activityPackage);
        // The size is read after the add, so the first queued package logs 1.
        handler.logger.verbose("Added sdk_click %d", handler.packageQueue.size());
        handler.logger.debug("%s", activityPackage.getExtendedString());
        ((SerialExecutor) handler.executor).submit(new SdkClickSender(handler));
    }
}

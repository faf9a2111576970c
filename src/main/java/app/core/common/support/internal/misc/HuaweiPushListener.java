/*
 * Wraps each received message in a PushProviderTask tagged with a provider name string and runs it
 * on the owner's executor.
 */
package app.core.common.support.internal.misc;

/** Hands Huawei push results to the owner's executor. */
public class HuaweiPushListener implements PushListener {
    public final PushManager owner;

    public HuaweiPushListener(PushManager owner) {
        this.owner = owner;
    }

    @Override
    public void onMessageReceived(PushMessage msg) {
        PushManager owner = this.owner;
        TaskExecutor executor = owner.executor;
        // The owner's executor must be a SerialTaskExecutor, because it is cast to one before
        // execute is called.
        PushProviderTask task = new PushProviderTask(owner, msg, "huawei");
        ((SerialTaskExecutor) executor).execute(task);
    }
}

/*
 * Thread factory that wraps each runnable in a WrappedRunnable before passing it to the delegate.
 * Creating the thread and setting its name and other properties stay with the delegate.
 */
package app.core.common.support.internal.misc;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryWrapper implements ThreadFactory {
    public final ThreadFactory delegate;

    public ThreadFactoryWrapper(ThreadFactory threadFactory) {
        this.delegate = threadFactory;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return this.delegate.newThread(new WrappedRunnable(runnable));
    }
}

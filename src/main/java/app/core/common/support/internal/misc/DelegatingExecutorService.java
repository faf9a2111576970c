/*
 * An ExecutorService that forwards every call, unchanged, to whatever the executor field refers to
 * at call time. By default that is a fixed-size thread pool sized from the processor count with an
 * unbounded LinkedBlockingQueue, so tasks beyond the pool size wait in the queue in order rather
 * than start extra threads.
 */
package app.core.common.support.internal.misc;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DelegatingExecutorService implements ExecutorService {
    /**
     * Must stay declared before executor: field initializers run in order, and an unset cpuCount
     * of 0 would give a pool size of 0, which ThreadPoolExecutor rejects with
     * IllegalArgumentException.
     */
    public final int cpuCount = Runtime.getRuntime().availableProcessors();

    /**
     * Core and maximum sizes are both twice the processor count, e.g. 4 processors give 8 threads.
     * Since core equals maximum, the 60-second keep-alive retires no thread unless core time-out
     * is enabled. The field is public and not final, so a replacement executor receives every
     * later call.
     */
    public ExecutorService executor = new ThreadPoolExecutor(
            cpuCount * 2, cpuCount * 2, 60L,
            TimeUnit.SECONDS, new LinkedBlockingQueue());


    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit)
            throws InterruptedException {
        return executor.awaitTermination(timeout, unit);
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks)
            throws InterruptedException {
        return executor.invokeAll(tasks);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks)
            throws InterruptedException, ExecutionException {
        return executor.invokeAny(tasks);
    }

    @Override
    public boolean isShutdown() {
        return executor.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return executor.isTerminated();
    }

    @Override
    public void shutdown() {
        executor.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        return executor.shutdownNow();
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        return executor.submit(task);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks,
                                         long timeout, TimeUnit unit) throws InterruptedException {
        return executor.invokeAll(tasks, timeout, unit);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks,
                           long timeout, TimeUnit unit) throws InterruptedException,
            ExecutionException, TimeoutException {
        return executor.invokeAny(tasks, timeout, unit);
    }

    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        return executor.submit(task, result);
    }

    @Override
    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }
}

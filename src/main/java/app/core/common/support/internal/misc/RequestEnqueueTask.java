/*
 * Puts one request into the dispatcher's network queue when run, on whichever thread runs it.
 */
package app.core.common.support.internal.misc;

import com.android.volley.Request;

/** Runnable that puts a request into the dispatcher's network queue. */
public class RequestEnqueueTask implements Runnable {
    public final RequestDispatcher queue;
    public final Request request;

    public RequestEnqueueTask(RequestDispatcher queue, Request request) {
        this.queue = queue;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            // put can block while waiting for room.
            this.queue.networkQueue.put(this.request);
        } catch (InterruptedException e) {
            // If interrupted, the request is not queued and the thread's interrupt flag is set
            // again so callers can still see it.
            Thread.currentThread().interrupt();
        }
    }
}

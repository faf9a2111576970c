/*
 * Retries an image load by handing the wrapper's current request builder back to its retrying
 * loader.
 */
package app.common;

import com.sydevan.me.util.GlideWrapper;

/**
 * Tries a failed image load again with the same request.
 */
public final class GlideRetryRunnable implements Runnable {

    public final GlideWrapper glideWrapper;
    public final GlideWrapper.ImageRequest request;

    public GlideRetryRunnable(GlideWrapper glideWrapper, GlideWrapper.ImageRequest request) {
        this.glideWrapper = glideWrapper;
        this.request = request;
    }

    @Override
    public void run() {
        // The builder is read when the runnable runs, not when it was created, and a null builder
        // means the retry does nothing.
        if (glideWrapper.requestBuilder != null) {
            glideWrapper.loadWithRetry(glideWrapper.requestBuilder);
        }
    }
}

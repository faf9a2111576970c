/*
 * Loads an image with no cached ETag by building a fresh request and passing it to the retrying
 * loader.
 */
package app.common;

import com.sydevan.me.util.GlideWrapper;

import io.reactivex.functions.Action;

/**
 * No ETag is stored for the image yet: loads it plainly, and the response's ETag is kept later.
 */
public final class EtagMissingAction implements Action {

    public final GlideWrapper glideWrapper;

    public EtagMissingAction(GlideWrapper glideWrapper) {
        this.glideWrapper = glideWrapper;
    }

    @Override
    public void run() {
        // The request is built at run time, so it reflects the wrapper's state when the action
        // fires.
        glideWrapper.loadWithRetry(glideWrapper.buildRequest());
    }
}

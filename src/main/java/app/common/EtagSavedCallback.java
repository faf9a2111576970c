/*
 * Completion action with an empty body, used where a callback is required.
 */
package app.common;

import io.reactivex.functions.Action;

/**
 * Runs once the image's ETag record has been written; nothing more is to be done.
 */
public final class EtagSavedCallback implements Action {

    /**
     * The action holds no state, so a single shared instance is reused.
     */
    public static final EtagSavedCallback INSTANCE = new EtagSavedCallback();

    @Override
    public void run() {
    }
}

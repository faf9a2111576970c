/*
 * Completion action with an empty body, used where a callback is required.
 */
package app.common;

import io.reactivex.functions.Action;

/**
 * Runs once the image's ETag record has been written; nothing more is to be done.
 */
public final class EtagRefreshedCallback implements Action {

    /**
     * The action holds no state, so one shared instance serves every caller.
     */
    public static final EtagRefreshedCallback INSTANCE = new EtagRefreshedCallback();

    @Override
    public void run() {
    }
}

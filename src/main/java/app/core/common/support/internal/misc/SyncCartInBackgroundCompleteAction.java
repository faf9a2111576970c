/*
 * A no-op completion Action for the cart language sync; the shared INSTANCE is passed rather than
 * creating a new one.
 */
package app.core.common.support.internal.misc;

import io.reactivex.functions.Action;

/**
 * Runs when the background job has finished; nothing more is to be done.
 */
public final class SyncCartInBackgroundCompleteAction implements Action {

    public static final SyncCartInBackgroundCompleteAction INSTANCE = new SyncCartInBackgroundCompleteAction();

    @Override
    public void run() {
    }
}

/*
 * Completion callback that ignores the finish: run is empty and the single INSTANCE carries no
 * fields, so any subscriber may share it.
 */
package app.core.common.support.internal.misc;

import io.reactivex.functions.Action;

/**
 * Runs when the background job has finished; nothing more is to be done.
 */
public final class RestoreCartStateCompleteAction implements Action {

    public static final RestoreCartStateCompleteAction INSTANCE = new RestoreCartStateCompleteAction();

    @Override
    public void run() {
    }
}

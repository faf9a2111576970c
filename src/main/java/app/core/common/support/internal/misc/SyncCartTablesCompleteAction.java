/*
 * A no-op completion Action for replacing the cart tables; callers pass the shared INSTANCE.
 */
package app.core.common.support.internal.misc;

import io.reactivex.functions.Action;

/**
 * Runs when the background job has finished; nothing more is to be done.
 */
public final class SyncCartTablesCompleteAction implements Action {

    public static final SyncCartTablesCompleteAction INSTANCE = new SyncCartTablesCompleteAction();

    @Override
    public void run() {
    }
}

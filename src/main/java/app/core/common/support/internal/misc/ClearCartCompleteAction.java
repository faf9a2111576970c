/*
 * Stateless completion Action shared through INSTANCE, for callers that must pass a callback but
 * have nothing to do when the job ends.
 */
package app.core.common.support.internal.misc;

import io.reactivex.functions.Action;

/**
 * Runs when the background job has finished; nothing more is to be done.
 */
public final class ClearCartCompleteAction implements Action {

    public static final ClearCartCompleteAction INSTANCE = new ClearCartCompleteAction();

    @Override
    public void run() {
    }
}

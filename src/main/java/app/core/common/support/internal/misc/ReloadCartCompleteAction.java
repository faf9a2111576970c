/*
 * Stateless no-op completion callback. One shared INSTANCE serves every subscription because there
 * is nothing to record when the job ends.
 */
package app.core.common.support.internal.misc;

import io.reactivex.functions.Action;

/**
 * Runs when the background job has finished; nothing more is to be done.
 */
public final class ReloadCartCompleteAction implements Action {

    public static final ReloadCartCompleteAction INSTANCE = new ReloadCartCompleteAction();

    @Override
    public void run() {
    }
}

/*
 * Empty completion callback held as one shared INSTANCE. It keeps no state, so reusing it across
 * subscriptions changes nothing.
 */
package app.core.common.support.internal.misc;

import io.reactivex.functions.Action;

/**
 * Runs when the background job has finished; nothing more is to be done.
 */
public final class ResetAddressStateCompleteAction implements Action {

    public static final ResetAddressStateCompleteAction INSTANCE = new ResetAddressStateCompleteAction();

    @Override
    public void run() {
    }
}

/*
 * A stateless no-op completion callback; the shared INSTANCE serves every subscriber.
 */
package app.core.common.support.internal.misc;

import io.reactivex.functions.Action;

/**
 * Runs when the background job has finished; nothing more is to be done.
 */
public final class LoadAddressesCompleteAction implements Action {

    public static final LoadAddressesCompleteAction INSTANCE = new LoadAddressesCompleteAction();

    @Override
    public void run() {
    }
}

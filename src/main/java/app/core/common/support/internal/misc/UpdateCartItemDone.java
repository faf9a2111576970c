/*
 * Completion action for the cart-line update that intentionally does nothing, shared as one
 * instance.
 */
package app.core.common.support.internal.misc;

import io.reactivex.functions.Action;

/**
 * Saving the deal's edited cart line has ended; the screens follow the database through its live
 * data, so nothing more is done here.
 */
public final class UpdateCartItemDone implements Action {
    /**
     * It holds no state, so one instance serves every subscription.
     */
    public static final UpdateCartItemDone INSTANCE = new UpdateCartItemDone();

    @Override
    public final void run() {
    }
}

/*
 * A no-op completion callback for the cart insert.
 */
package app.core.common.support.internal.misc;

import io.reactivex.functions.Action;

/**
 * Saving the deal's new cart line has ended; the screens follow the database through its live
 * data, so nothing more is done here.
 */
public final class InsertCartItemDone implements Action {
    /**
     * One stateless instance serves every subscription, since run keeps nothing.
     */
    public static final InsertCartItemDone INSTANCE = new InsertCartItemDone();

    @Override
    public final void run() {
    }
}

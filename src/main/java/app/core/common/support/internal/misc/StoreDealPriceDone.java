/*
 * Shared stateless completion action; run is empty, so finishing the save triggers nothing further
 * here.
 */
package app.core.common.support.internal.misc;

import io.reactivex.functions.Action;

/**
 * Saving the deal's last choices has ended; the screens follow the database through its live
 * data, so nothing more is done here.
 */
public final class StoreDealPriceDone implements Action {
    public static final StoreDealPriceDone INSTANCE = new StoreDealPriceDone();

    @Override
    public final void run() {
    }
}

/*
 * Stateless completion action shared through INSTANCE; the empty run only lets the subscription
 * end without reacting.
 */
package app.core.common.support.internal.misc;

import io.reactivex.functions.Action;

/**
 * Saving the deal's category state has ended; the screens follow the database through its live
 * data, so nothing more is done here.
 */
public final class StoreCategoryStateDone implements Action {
    public static final StoreCategoryStateDone INSTANCE = new StoreCategoryStateDone();

    @Override
    public final void run() {
    }
}

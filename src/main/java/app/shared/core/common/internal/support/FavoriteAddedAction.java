/*
 * A stateless no-op completion callback, shared through INSTANCE so no subscription needs a new
 * object.
 */
package app.shared.core.common.internal.support;

import io.reactivex.functions.Action;

/**
 * A favourite was stored; the list follows from the observed query, so nothing is left to do.
 */
public final class FavoriteAddedAction implements Action {
    public static final FavoriteAddedAction INSTANCE = new FavoriteAddedAction();

    @Override
    public void run() {
    }
}

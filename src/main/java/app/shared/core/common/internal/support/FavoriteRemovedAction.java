/*
 * A stateless no-op completion callback, shared through INSTANCE so no subscription needs a new
 * object.
 */
package app.shared.core.common.internal.support;

import io.reactivex.functions.Action;

/**
 * A favourite was removed; the list follows from the observed query, so nothing is left to do.
 */
public final class FavoriteRemovedAction implements Action {
    public static final FavoriteRemovedAction INSTANCE = new FavoriteRemovedAction();

    @Override
    public void run() {
    }
}

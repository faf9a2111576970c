/*
 * Stateless no-op completion callback. Its single INSTANCE can be reused across subscriptions
 * because it holds nothing.
 */
package app.core.common.support.internal.misc;

import io.reactivex.functions.Action;

/**
 * End of a recent-search task: the task itself posted or stored what it had to.
 */
public final class RecentSearchCompleteAction implements Action {
    public static final RecentSearchCompleteAction INSTANCE = new RecentSearchCompleteAction();

    @Override
    public void run() {
    }
}

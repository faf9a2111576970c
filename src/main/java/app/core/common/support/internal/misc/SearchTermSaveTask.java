/*
 * An RxJava action that wraps saveSearchTerm, so the delete and insert on t_recent_search run on
 * whatever scheduler the action is subscribed on.
 */
package app.core.common.support.internal.misc;

import io.reactivex.functions.Action;

/**
 * Off the main thread: keeps a text search as the newest recent search.
 */
public final class SearchTermSaveTask implements Action {
    public final SearchCoordinator coordinator;
    public final String query;

    public SearchTermSaveTask(SearchCoordinator coordinator, String query) {
        this.coordinator = coordinator;
        this.query = query;
    }

    @Override
    public void run() {
        coordinator.saveSearchTerm(query);
    }
}

/*
 * Asks the coordinator for the recent searches and posts the list to the given MediatorLiveData.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MediatorLiveData;
import java.util.List;

import io.reactivex.functions.Action;

/**
 * Off the main thread: reads the recent searches and posts them to the search screen.
 */
public final class RecentSearchLoadTask implements Action {
    public final SearchCoordinator coordinator;
    public final MediatorLiveData<List<SearchSuggestion>> recentSearches;

    public RecentSearchLoadTask(SearchCoordinator coordinator, MediatorLiveData<List<SearchSuggestion>> recentSearches) {
        this.coordinator = coordinator;
        this.recentSearches = recentSearches;
    }

    @Override
    public void run() {
        // postValue is used because run executes off the main thread. Observers get the list later
        // on the main thread, and if several posts land before then, only the last one is
        // delivered.
        recentSearches.postValue(coordinator.loadRecentSearches());
    }
}

/*
 * View model holding search-screen data that outlives its views. Recent searches are observable
 * data; tags and popular searches are plain mutable lists.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import com.sydevan.me.data.model.search.PopularSearchDto;
import com.sydevan.me.data.model.search.TagDto;

import java.util.ArrayList;
import java.util.List;

/**
 * What the search screen keeps across its views: the tags and popular searches of the menu
 * (fetched once) and the recent searches.
 */
public class PopularSearchViewModel extends ViewModel {
    public final SearchCoordinator repository;
    public final MediatorLiveData<List<SearchSuggestion>> recentSearches = new MediatorLiveData<>();
    public List<TagDto> tags = new ArrayList<>();
    public List<PopularSearchDto> popularSearches = new ArrayList<>();

    public PopularSearchViewModel(SearchCoordinator repository) {
        this.repository = repository;
    }

    /**
     * Null counts as empty, because the lists are public and can be replaced with null.
     */
    public boolean isTagListEmpty() {
        return tags == null || tags.isEmpty();
    }

    public boolean isPopularListEmpty() {
        return popularSearches == null || popularSearches.isEmpty();
    }
}

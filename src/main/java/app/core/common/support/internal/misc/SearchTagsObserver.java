/*
 * Observer for the tags-and-popular result. Usable data is copied first into the fragment's view
 * model, then into the fragment's own fields, and then the tag adapter and the popular list are
 * refreshed from those.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.search.SearchTagAndPopularModel;
import com.sydevan.me.ui.search.SearchItemFragment;

import java.util.ArrayList;

/**
 * The menu's tags and most searched terms arrived: the search screen shows the tag row and the
 * popular searches, and its view model keeps both so they are not fetched again.
 */
public final class SearchTagsObserver implements Observer<Result<SearchTagAndPopularModel>> {
    public final SearchItemFragment fragment;

    public SearchTagsObserver(SearchItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Result<SearchTagAndPopularModel> result) {
        // Failures, missing data and a fragment with no view are all ignored, so the tags shown
        // before stay on screen.
        if (result == null || !result.isSuccessful() || result.getData() == null || fragment.getView() == null) {
            return;
        }
        SearchTagAndPopularModel data = result.getData();
        // Null lists become empty lists, so the code below can clear and iterate without null
        // checks.
        fragment.popularSearchViewModel.tags = data.getTagsData() != null ? data.getTagsData() : new ArrayList<>();
        fragment.popularSearchViewModel.popularSearches = data.getPopularSearches() != null ? data.getPopularSearches() : new ArrayList<>();
        fragment.tags = fragment.popularSearchViewModel.tags;
        // The adapter keeps its own list, which is refilled rather than replaced and then fully
        // redrawn.
        fragment.tagAdapter.tags.clear();
        fragment.tagAdapter.tags.addAll(fragment.tags);
        fragment.tagAdapter.notifyDataSetChanged();
        // Visibility is updated only after the adapter holds the new tags.
        fragment.updateTagsVisibility();
        fragment.popularSearches = fragment.popularSearchViewModel.popularSearches;
        fragment.populatePopularSearches();
    }
}

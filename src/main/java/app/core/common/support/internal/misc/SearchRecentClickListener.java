/*
 * Replays a recent search when its row is tapped. The tapped view's Integer tag is used as an
 * index into the list of recent searches.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.sydevan.me.ui.search.SearchItemFragment;

import java.util.List;

public final class SearchRecentClickListener implements View.OnClickListener {
    public final SearchItemFragment fragment;
    public final List recentSearches;

    public SearchRecentClickListener(SearchItemFragment searchItemFragment, List list) {
        this.fragment = searchItemFragment;
        this.recentSearches = list;
    }

    @Override
    public final void onClick(View view) {
        SearchItemFragment searchItemFragment = this.fragment;
        List list = this.recentSearches;
        int intValue = ((Integer) view.getTag()).intValue();
        // A null list or an index at or past its end does nothing. For example, tag 3 with three
        // entries is ignored.
        if (list != null && list.size() > intValue) {
            String str = ((SearchSuggestion) list.get(intValue)).query;
            searchItemFragment.etSearch.setText(str);
            AppCompatEditText appCompatEditText = searchItemFragment.etSearch;
            // The cursor moves to the end of the new text, so the user can keep typing after it.
            appCompatEditText.setSelection(appCompatEditText.getText().length());
            // The search is marked "RECENT" before it runs, so handleSearchInput sees where the
            // search came from.
            searchItemFragment.searchMethod = "RECENT";
            searchItemFragment.handleSearchInput(true);
        }
    }
}

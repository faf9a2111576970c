/*
 * Click handler for popular-search items. The clicked view's tag is an index into the fragment's
 * popularSearches. A click puts that entry's localized text into the search box and moves the
 * cursor to its end. It then sets suppressSearchSave and the POPULAR search method before calling
 * handleSearchInput(true), so that call sees both.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.sydevan.me.data.model.search.PopularSearchDto;
import com.sydevan.me.ui.search.SearchItemFragment;

import java.util.List;
import java.util.Objects;

public final class PopularSearchClickListener implements View.OnClickListener {

    public final SearchItemFragment fragment;

    public PopularSearchClickListener(SearchItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SearchItemFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        int intValue = ((Integer) view.getTag()).intValue();
        List<PopularSearchDto> list = fragment.popularSearches;
        // A missing list, or an index at or past its size, makes the click do nothing.
        if (list == null || list.size() <= intValue) {
            return;
        }
        fragment.etSearch.setText(fragment.popularSearches.get(intValue).getSearchText().getLocalizedName());
        AppCompatEditText appCompatEditText = fragment.etSearch;
        appCompatEditText.setSelection(appCompatEditText.getText().length());
        fragment.suppressSearchSave = true;
        fragment.searchMethod = "POPULAR";
        fragment.handleSearchInput(true);
    }
}

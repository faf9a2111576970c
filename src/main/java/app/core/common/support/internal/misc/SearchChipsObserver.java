/*
 * Observes the list of recent search suggestions and rebuilds the fragment's chip group from it. A
 * null or empty list only sets recent-search visibility to true. A non-empty list sets it to
 * false, stores the list on the fragment and replaces every chip.
 */
package app.core.common.support.internal.misc;

import android.view.LayoutInflater;

import androidx.lifecycle.Observer;
import com.sydevan.me.ui.search.SearchItemFragment;
import com.google.android.material.chip.Chip;
import com.ph.egypt.R;

import java.util.List;

public class SearchChipsObserver implements Observer {
    public final SearchItemFragment fragment;

    public SearchChipsObserver(SearchItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        List list = (List) value;
        if (list != null) {
            if (list.size() == 0) {
                this.fragment.setRecentSearchVisible(true);
            } else {
                this.fragment.setRecentSearchVisible(false);
                SearchItemFragment searchItemFragment = this.fragment;
                searchItemFragment.searchSuggestions = list;
                // All old chips are removed first, so chips do not pile up across updates.
                searchItemFragment.cgRecentSearch.removeAllViews();
                // Without a context the chip group is left empty.
                if (this.fragment.getContext() != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        SearchSuggestion recentSearch = (SearchSuggestion) list.get(i);
                        Chip chip = (Chip) LayoutInflater.from(this.fragment.cgRecentSearch.getContext()).inflate(R.layout.item_chip, this.fragment.cgRecentSearch, false);
                        chip.setText(recentSearch.query);
                        chip.setTextColor(ColorCompat.ColorResolver.getColor(this.fragment.getContext(), R.color.black));
                        // The tag holds the chip's list index, for example 2 for the third
                        // suggestion, and each click listener is also given the whole list.
                        chip.setTag(Integer.valueOf(i));
                        this.fragment.cgRecentSearch.addView(chip);
                        chip.setOnClickListener(new SearchRecentClickListener(this.fragment, list));
                    }
                }
            }
        } else {
            this.fragment.setRecentSearchVisible(true);
        }
    }
}

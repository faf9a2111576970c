package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.menu.Pagination;
import com.sydevan.me.data.model.search.SearchResponse;
import com.sydevan.me.ui.search.SearchItemFragment;

/**
 * Observer for the search results of a {@link SearchItemFragment}.
 *
 * <p>Replaces or extends the shown items and stores whether another
 * page is available.
 */
public final class SearchResultsObserver implements Observer {

    public final SearchItemFragment fragment;

    public SearchResultsObserver(SearchItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        final SearchItemFragment self = fragment;
        final SearchResponse response = (SearchResponse) value;

        // Loading flags are reset first so more pages can be requested even after an empty result.
        self.scrollListener.loading = false;
        self.setLoading(false);

        if (response == null
                || response.getmProductUiDtos() == null
                || response.getmProductUiDtos().size() <= 0) {
            // On a null or empty result the current items stay unchanged.
            self.setErrorVisible(true);
            return;
        }

        self.setErrorVisible(false);

        // `> 20` threshold: paginated-merge path or fresh-list
        // path.
        if (self.pageSize > 20) {
            // Drop the trailing loader item before appending the next page
            int lastIndex = self.menuItems.size() - 1;
            // Expects at least one item on this path. Only a trailing item whose type is
            // LOADER_ITEM, compared ignoring case, is removed.
            if (self.menuItems.get(lastIndex).product.getTypeId()
                    .equalsIgnoreCase("LOADER_ITEM")) {
                self.menuItems.remove(lastIndex);
            }
            self.menuItems.addAll(response.getmProductUiDtos());
        } else {
            self.menuItems = response.getmProductUiDtos();
        }

        self.applyProductTables(self.productTables);

        // Store the pagination flag as -1 (no next
        // page) or 1 (next page exists).
        Pagination page = response.getPagination();
        self.scrollListener.nextPage = (page != null && page.isNextPage()) ? 1 : -1;
    }
}

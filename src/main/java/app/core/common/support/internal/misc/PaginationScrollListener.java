/*
 * Scroll listener that loads the next page of search results once the list is scrolled down to its
 * last row. onScrolled starts loadNextPage only when no load is running and nextPage, inherited
 * from ScrollListener, is 1. loadNextPage adds a placeholder row typed LOADER_ITEM and advances
 * the fragment's page offset. It then requests the next PAGE_SIZE results for the selected tag or,
 * failing that, the text query, and hands the answer to SearchResultsObserver. The fragment's
 * menuItems, pageSize, productMap and adapter are the state this class shares with the search
 * screen.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.search.SearchResponse;
import com.sydevan.me.ui.search.SearchItemFragment;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Pages the search results: when the last result comes into view and the server said there is
 * another page, a loader row is added and the next 20 results of the same search (text or tag)
 * are asked for; SearchResultsObserver drops the loader and appends them.
 */
public class PaginationScrollListener extends ScrollListener {
    public static final int PAGE_SIZE = 20;
    public final SearchItemFragment fragment;
    public final LinearLayoutManager layoutManager;

    public PaginationScrollListener(SearchItemFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy <= 0 ignores upward scrolls and scrolls with no vertical movement. A null or empty
        // item list has no last row to reach.
        if (dy <= 0 || loading || nextPage != 1 || fragment.menuItems == null || fragment.menuItems.isEmpty()) {
            return;
        }
        // Fires when the last visible position reaches the final index, e.g. with 20 items, once
        // position 19 is visible.
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            loadNextPage();
        }
    }

    public void loadNextPage() {
        loading = true;
        // skip is the offset before it advances. If pageSize is 20, this request skips 20 results
        // and pageSize becomes 40 for the following page.
        int skip = fragment.pageSize;
        fragment.pageSize += PAGE_SIZE;
        ProductDbDto loaderProduct = new ProductDbDto();
        loaderProduct.setTypeId("LOADER_ITEM");
        MenuItem loader = new MenuItem();
        loader.product = loaderProduct;
        // A new list is built instead of adding to the current one, so the adapter gets a
        // different list instance that also holds the loader row.
        ArrayList<MenuItem> items = new ArrayList<>(fragment.menuItems);
        items.add(loader);
        fragment.menuItems = items;
        fragment.menuAdapter.setItems(fragment.menuItems, fragment.productMap);

        DealViewModel viewModel = fragment.searchItemViewModel;
        ProductRepository repository = viewModel.repository;
        MediatorLiveData searchResult = new MediatorLiveData<>();
        Call<BaseResponse<SearchResponse>> call;
        // A selected tag takes precedence over the text query. Both branches send the same fixed
        // parameters and differ only in the search term.
        if (fragment.selectedTag != null) {
            call = repository.appComponent.apiService.api.getSearchItemList(repository.getAreaCode(), repository.getStoreCode(),
                    repository.getLanguageCode(), "PHD", repository.getCountryCode(), "app", "v9", fragment.selectedTag.getTagId(), skip, PAGE_SIZE);
        } else {
            call = repository.appComponent.apiService.api.getSearchItemList(repository.getAreaCode(), repository.getStoreCode(),
                    repository.getLanguageCode(), "PHD", repository.getCountryCode(), "app", "v9", fragment.searchQuery, skip, PAGE_SIZE);
        }
        call.enqueue(new SearchResponseObserver(repository, searchResult, viewModel.failureLiveData));
        // Observing with the view's lifecycle owner means results that arrive after the view is
        // destroyed are not delivered to SearchResultsObserver.
        searchResult.observe(fragment.getViewLifecycleOwner(), new SearchResultsObserver(fragment));
    }
}

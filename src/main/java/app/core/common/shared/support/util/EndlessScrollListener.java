/*
 * Scroll listener for paged lists. On each downward scroll it compares the last visible position
 * with the item count and calls onLoadMore, using isLoading as a latch the subclass must reset.
 */
package app.core.common.shared.support.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled down to its last few rows, once per page.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /** Rows left below the last visible one when the next page is asked for. */
    public static final int THRESHOLD = 3;
    public final LinearLayoutManager layoutManager;
    public boolean isLoading;

    protected EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Upward scrolls, horizontal-only scrolls (dy of 0) and scrolls while a page is loading
        // are ignored.
        if (dy <= 0 || isLoading) {
            return;
        }
        int total = layoutManager.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // With 20 rows, loading starts once position 16 is visible, since 16 + 3 >= 19. An empty
        // list never triggers a load.
        if (total > 0 && lastVisible + THRESHOLD >= total - 1) {
            // Set before the call, so further scroll events during the request do not ask again.
            isLoading = true;
            onLoadMore();
        }
    }

    /** Loads the next page; isLoading goes back to false when it has come. */
    public abstract void onLoadMore();
}

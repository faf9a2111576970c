/*
 * Scroll listener that, whenever its list really moves, selects the tab of the deal fragment that
 * matches the first visible row, as reported by the fragment's layout manager.
 */
package common;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.productdetail.deal.DealSimpleProductDetailFragment;

/**
 * Keeps the tab of the simple deal item's first step in view selected while its list moves.
 */
public class MenuScrollListener extends RecyclerView.OnScrollListener {
    public final DealSimpleProductDetailFragment fragment;

    public MenuScrollListener(DealSimpleProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A null layout manager means the list isn't set up yet. A call with zero dx and dy, which
        // RecyclerView sends after a layout pass, is skipped, so only real movement changes the
        // tab.
        if (fragment.layoutManager != null && (dx != 0 || dy != 0)) {
            DealSimpleProductDetailFragment.selectTabAt(fragment, fragment.layoutManager.findFirstVisibleItemPosition());
        }
    }
}

/*
 * Ties the list's scroll position to tab selection through the fragment's shared scrolling flag.
 * While the flag is true, scroll callbacks select no tab, and only a return to idle clears it.
 * Whatever sets the flag before a tab-driven scroll therefore gets one whole scroll without tab
 * changes.
 */
package app.shared.common.support.core.classes;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.menu.menudetail.MenuDetailFragment;

/**
 * Keeps the tab of the simple product's first step in view selected while its list moves, unless
 * the list moves because a tab was picked.
 */
public class MenuDetailScrollListener extends RecyclerView.OnScrollListener {
    public final MenuDetailFragment fragment;

    public MenuDetailScrollListener(MenuDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Zero deltas, which RecyclerView reports after layout without movement, are ignored, and
        // so is a list with no layout manager yet.
        if (!fragment.scrolling && fragment.layoutManager != null && (dx != 0 || dy != 0)) {
            // findFirstVisibleItemPosition gives -1 when nothing is visible; Math.max turns that
            // into tab 0.
            MenuDetailFragment.selectTab(fragment, Math.max(0, fragment.layoutManager.findFirstVisibleItemPosition()));
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.scrolling = false;
        }
    }
}

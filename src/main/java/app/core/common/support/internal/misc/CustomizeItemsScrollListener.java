/*
 * Keeps the menu's selected tab in step with the RecyclerView's scroll position, and clears the
 * menu's scrolling flag once scrolling stops.
 */
package app.core.common.support.internal.misc;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.menu.menudetail.CustomizeItemsFragmentMenu;

public class CustomizeItemsScrollListener extends RecyclerView.OnScrollListener {
    public final CustomizeItemsFragmentMenu menu;

    public CustomizeItemsScrollListener(CustomizeItemsFragmentMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // While scrolling is true, onScrolled skips tab updates, so clearing it on idle turns
            // those updates back on.
            if (menu.scrolling) {
                menu.scrolling = false;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!menu.scrolling && menu.tabLayout != null) {
            // When the list cannot scroll further down, the last tab is chosen, because items near
            // the end may never become the first visible one.
            if (!recyclerView.canScrollVertically(1)) {
                CustomizeItemsFragmentMenu.selectTab(menu, menu.tabLayout.getTabCount() - 1);
            }  else {
                // The first visible adapter position is used as the tab index as is, so adapter
                // positions must match tab indices.
                CustomizeItemsFragmentMenu.selectTab(menu, menu.layoutManager.findFirstVisibleItemPosition());
            }
        }
    }
}

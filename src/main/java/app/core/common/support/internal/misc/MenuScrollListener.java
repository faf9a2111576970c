/*
 * Reports which menu items are visible when a list scroll comes to rest, and cancels the adapter's
 * pending loads when the user starts dragging. The layout manager, adapter, view model and
 * category name are read directly from the fragment, so they must be set before scroll events
 * arrive.
 */
package app.core.common.support.internal.misc;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

import java.util.ArrayList;

public class MenuScrollListener extends RecyclerView.OnScrollListener {
    public final MenuListFragment fragment;

    public MenuScrollListener(MenuListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int start = fragment.layoutManager.findFirstVisibleItemPosition();
            int end = fragment.layoutManager.findLastVisibleItemPosition();
            ArrayList<MenuItem> itemList = new ArrayList<>();
            // With no adapter or no visible position, for example on an empty list, an empty list
            // is still reported. Positions at or beyond the current list size are skipped.
            if (fragment.adapter != null && start != RecyclerView.NO_POSITION && end != RecyclerView.NO_POSITION) {
                for (int i = start; i <= end; i++) {
                    if (fragment.adapter.getCurrentList().size() > i) {
                        itemList.add(fragment.adapter.getCurrentList().get(i));
                    }
                }
            }
            fragment.menuViewModel.trackViewItemList(itemList, fragment.categoryName);
        }else if(newState== RecyclerView.SCROLL_STATE_DRAGGING){
            //Only while the fragment still has a view and is attached
            if(null != fragment.getView() &&fragment.isAdded()){
                if(null != fragment.adapter){
                    // Only runs while the fragment is still attached and has a view.
                    fragment.adapter.cancelPendingLoads();
                }
            }

        }
    }
}

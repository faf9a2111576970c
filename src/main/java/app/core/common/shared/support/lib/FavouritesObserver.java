/*
 * Puts the fetched favourites on the menu list fragment, ending its loading shimmer first whatever
 * arrived.
 */
package app.core.common.shared.support.lib;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

import java.util.List;

import app.core.common.support.internal.misc.MenuItem;

/**
 * Takes the favourite products fetched for the favourites page: none (null or empty) shows the
 * empty state with its explore button, else the products are shown.
 */
public final class FavouritesObserver implements Observer<List<MenuItem>> {
    public final MenuListFragment fragment;

    public FavouritesObserver(MenuListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<MenuItem> items) {
        // No view means the screen is gone, so nothing is touched.
        if (fragment.getView() == null) {
            return;
        }
        fragment.stopShimmer();
        fragment.setShimmerVisibility(false);
        if (items == null || items.isEmpty()) {
            // Both item lists are cleared before the empty state, so no earlier favourites remain
            // behind it.
            fragment.setItems(null);
            fragment.setAllItems(null);
            fragment.showEmptyState(true);
        } else {
            fragment.showEmptyState(false);
            fragment.showItems(items);
        }
    }
}

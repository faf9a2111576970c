/*
 * Receives a page's menu items, ends the page's loading state and shows the list.
 */
package app.core.common.shared.support.lib;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

import java.util.List;

import app.core.common.support.internal.misc.MenuItem;

/**
 * Takes the products of a category fetched for a menu page and shows them.
 */
public final class ItemsObserver implements Observer<List<MenuItem>> {
    public final MenuListFragment fragment;

    public ItemsObserver(MenuListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<MenuItem> items) {
        // Loading is cleared first, so a refusal arriving afterwards is ignored by the failure
        // observer, which acts only while loading is set.
        fragment.loading = false;
        fragment.showItems(items);
    }
}

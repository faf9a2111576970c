/*
 * Keeps the page's copy of the stored product rows current and, when the page has a view,
 * reapplies them to its rows.
 */
package app.core.common.shared.support.lib;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

import java.util.List;

/**
 * The stored products (cart lines, favourites, customizations) changed: the page keeps them and
 * its rows show the new quantities and marks.
 */
public final class ViewStateObserver implements Observer<List<ProductTableDbDto>> {
    public final MenuListFragment fragment;

    public ViewStateObserver(MenuListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<ProductTableDbDto> productTables) {
        // Stored even without a view, so a view created later can still use the latest rows.
        fragment.productTables = productTables;
        if (fragment.getView() != null) {
            fragment.applyProductDetails(false, productTables);
        }
    }
}

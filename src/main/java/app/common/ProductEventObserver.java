/*
 * Observer for one-shot events that carry a menu item; it opens that item's product through the
 * fragment's host listener.
 */
package app.common;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.HomeFragment;

import app.core.common.support.internal.misc.MenuItem;
import androidx.lifecycle.Observer;

/**
 * Opens the product of a home widget once it has been read from the menu.
 */
public final class ProductEventObserver implements Observer {
    public final HomeFragment fragment;

    public ProductEventObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Event event = (Event) obj;
        // Events already reported as handled are skipped, so a value LiveData delivers again to a
        // new observer does not reopen the product.
        if (event != null && !event.isAlreadyHandled()) {
            MenuItem item = (MenuItem) event.getData();
            // An event without an item or without a product does nothing.
            if (item != null && item.product != null) {
                fragment.hostListener.onProductSelected(item.product, item.product.getCatId(), item.product.getId(), fragment.pageTitle);
            }
        }
    }
}

/*
 * Adapter from the add-to-cart view's listener interface to a menu row's action listener.
 */
package app.common.core.base.support.util;

import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;

import app.core.common.support.internal.misc.MenuAdapter;

/**
 * Hands the add-to-cart view's own listener call of a menu row on to the adapter's listener.
 */
public final class AddToCartListener implements AddToCartView.OnAddToCartListener {
    public final MenuViewHolder.ItemActionListener listener;

    public AddToCartListener(MenuViewHolder.ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * The stored listener must be a MenuAdapter, or the cast throws; the call goes to that
     * adapter's own addToCartListener.
     */
    @Override
    public void onAddToCart() {
        ((MenuAdapter) listener).addToCartListener.onAddToCart();
    }
}

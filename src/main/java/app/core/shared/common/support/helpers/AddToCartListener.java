/*
 * Passes an add-to-cart tap from AddToCartView on to the menu adapter's own add-to-cart listener,
 * reached through the callback given at construction.
 */
package app.core.shared.common.support.helpers;

import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.menu.menu.SubCategoryMenuViewHolder;

import app.core.common.support.internal.misc.MenuAdapter;

public final class AddToCartListener implements AddToCartView.OnAddToCartListener {
    /**
     * This is typed as the view-holder callback interface but is read as MenuAdapter when a tap
     * arrives.
     */
    public final SubCategoryMenuViewHolder.MenuCallback listener;

    /**
     * The callback must be a MenuAdapter, or this cast throws on every add-to-cart.
     */
    @Override // com.sydevan.me.ui.custonviews.AddToCartView.OnAddToCartListener
    public final void onAddToCart() {
        ((MenuAdapter) this.listener).addToCartListener.onAddToCart();
    }

    public AddToCartListener(SubCategoryMenuViewHolder.MenuCallback menuCallback) {
        this.listener = menuCallback;
    }
}

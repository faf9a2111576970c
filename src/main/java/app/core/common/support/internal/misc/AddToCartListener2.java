package app.core.common.support.internal.misc;

import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.menu.menu.SubCategoryMenuViewHolder;

public final class AddToCartListener2 implements AddToCartView.OnAddToCartListener {
    public final SubCategoryMenuViewHolder.MenuCallback listener;

    /**
     * The callback must be a MenuAdapter, or this cast throws on every add-to-cart.
     */
    @Override // com.sydevan.me.ui.custonviews.AddToCartView.OnAddToCartListener
    public final void onAddToCart() {
        ((MenuAdapter) this.listener).addToCartListener.onAddToCart();
    }

    public AddToCartListener2(SubCategoryMenuViewHolder.MenuCallback menuCallback) {
        this.listener = menuCallback;
    }
}

package shared.common.core.lib.support.util;

import android.view.View;

import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.cart.viewholders.ExploreMenuCartViewHolder;

import app.core.common.support.internal.misc.CartAdapter;

/**
 * The explore row of the cart: opens the menu through the cart's host.
 */
public final class ExploreClickListener implements View.OnClickListener {
    public final ExploreMenuCartViewHolder holder;
    public final ExploreMenuCartViewHolder.ExploreListener listener;

    public ExploreClickListener(ExploreMenuCartViewHolder holder, ExploreMenuCartViewHolder.ExploreListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The listener is the cart's adapter, whose own listener is the cart screen.
        CartFragment fragment = (CartFragment) ((CartAdapter) listener).listener;
        fragment.host.exploreMenu();
    }
}

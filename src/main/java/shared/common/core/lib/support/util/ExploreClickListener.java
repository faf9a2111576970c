/*
 * Opens the menu when the explore row is tapped, by walking from the row's listener to the cart's
 * host. The listener must be a CartAdapter whose own listener is a CartFragment; otherwise the
 * casts throw ClassCastException on the click.
 */
package shared.common.core.lib.support.util;

import android.view.View;

import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.cart.viewholders.ExploreMenuCartViewHolder;

import app.core.common.support.internal.misc.CartAdapter;

/**
 * A tap on the cart's "explore the menu" row: the cart's host opens the menu, as the cart's
 * explore button does.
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
        ((CartFragment) ((CartAdapter) listener).listener).host.exploreMenu();
    }
}

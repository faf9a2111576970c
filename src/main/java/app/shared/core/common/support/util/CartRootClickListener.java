/*
 * Forwards a click on a cart row's root view to the listener's onItemClick, with the row's current
 * position.
 */
package app.shared.core.common.support.util;

import android.view.View;

import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonMenuCartViewHolder;

/**
 * Both fields are final, so an instance stays tied to the holder it was built for; rebinding that
 * holder to another item needs no new listener, because the position is read on each click.
 */
public final class CartRootClickListener implements View.OnClickListener
{
    public final CommonMenuCartViewHolder holder;
    public final CartMenuItemViewHolder.CartMenuItemListener clickHandler;

    public CartRootClickListener(CommonMenuCartViewHolder holder, CartMenuItemViewHolder.CartMenuItemListener clickHandler) {
        this.holder = holder;
        this.clickHandler = clickHandler;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, so it reflects moves since binding. It can be
        // RecyclerView.NO_POSITION while the holder is detached or awaiting layout.
        clickHandler.onItemClick(holder.getAdapterPosition());
    }
}

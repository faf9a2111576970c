/*
 * Click listener that forwards a tap on a free-item cart row to the cart menu listener, passing
 * the row's adapter position as read at click time.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonMenuFreeCartViewHolder;

public final class CartItemClickListener implements View.OnClickListener {
    public final CartMenuItemViewHolder.CartMenuItemListener listener;
    public final CommonMenuFreeCartViewHolder viewHolder;

    public CartItemClickListener(CommonMenuFreeCartViewHolder viewHolder, CartMenuItemViewHolder.CartMenuItemListener cartMenuItemListener) {
        this.viewHolder = viewHolder;
        this.listener = cartMenuItemListener;
    }

    @Override
    public final void onClick(View view) {
        // If the holder is no longer bound, getAdapterPosition returns RecyclerView.NO_POSITION
        // (-1), and that value is passed on as is.
        listener.onItemClick(viewHolder.getAdapterPosition());
    }
}

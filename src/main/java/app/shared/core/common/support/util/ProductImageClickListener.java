/*
 * Forwards a click on a cart row's product image to the listener's onDeleteClick, with the row's
 * current adapter position.
 */
package app.shared.core.common.support.util;

import android.view.View;

import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonMenuCartViewHolder;

/**
 * The fields are final and set once by the constructor declared below onClick.
 */
public final class ProductImageClickListener implements View.OnClickListener {
    public final CommonMenuCartViewHolder viewHolder;
    public final CartMenuItemViewHolder.CartMenuItemListener clickCallback;

    @Override
    public final void onClick(View view) {
        final CommonMenuCartViewHolder holder = this.viewHolder;
        final CartMenuItemViewHolder.CartMenuItemListener listener = this.clickCallback;

        // The position is read at click time, so it reflects moves since binding. RecyclerView
        // reports NO_POSITION (-1) for a holder that is not currently laid out.
        listener.onDeleteClick(holder.getAdapterPosition());
    }

    /**
     * Neither argument is checked here, so a null holder or listener fails with
     * NullPointerException on the first click, not at construction.
     */
    public ProductImageClickListener(CommonMenuCartViewHolder commonMenuCartViewHolder, CartMenuItemViewHolder.CartMenuItemListener cartMenuItemListener) {
        this.viewHolder = commonMenuCartViewHolder;
        this.clickCallback = cartMenuItemListener;
    }
}

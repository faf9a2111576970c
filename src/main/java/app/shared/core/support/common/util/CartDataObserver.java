/*
 * Watches the cart adapter and scrolls back to the top when rows are inserted at position 0, so a
 * new header row is not left above the visible area.
 */
package app.shared.core.support.common.util;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.menu.cart.CartFragment;

/**
 * Rows that come in at the top of the cart list (the coupon header) are kept in sight.
 */
public final class CartDataObserver extends RecyclerView.AdapterDataObserver {
    public final CartFragment fragment;

    public CartDataObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // Inserts elsewhere keep the current scroll; the null check covers a list that is already
        // gone.
        if (positionStart == 0 && fragment.rvCart != null) {
            fragment.rvCart.scrollToPosition(0);
        }
    }
}

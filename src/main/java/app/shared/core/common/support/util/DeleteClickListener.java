/*
 * Forwards a click on the free-item row's delete button to the listener's onDecrement, with the
 * row's adapter position.
 */
package app.shared.core.common.support.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder;

/**
 * The delete button of the free-item row: asks before the free item is removed.
 */
public final class DeleteClickListener implements View.OnClickListener {
    /**
     * Typed as the base RecyclerView.ViewHolder, because only getAdapterPosition is read from it,
     * and only at click time.
     */
    public final RecyclerView.ViewHolder holder;
    public final CartMenuItemViewHolder.CartMenuItemListener listener;

    public DeleteClickListener(RecyclerView.ViewHolder holder, CartMenuItemViewHolder.CartMenuItemListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time; it is -1 while the row has no adapter position.
        listener.onDecrement(holder.getAdapterPosition());
    }
}

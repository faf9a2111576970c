/*
 * Click handler for an edit-cart row. It forwards the holder's current adapter position to the row
 * listener.
 */
package app.core.common.shared.support.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder;

/**
 * A tap on a row of the edit-cart list: opens the row's customization to change it.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final CartMenuItemViewHolder.CartMenuItemListener listener;

    public ItemClickListener(RecyclerView.ViewHolder holder, CartMenuItemViewHolder.CartMenuItemListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Read at tap time, not bind time, so the position stays correct after rows above move.
        // During a removal it is NO_POSITION and the tap is dropped.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            listener.onItemClick(position);
        }
    }
}

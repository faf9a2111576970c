/*
 * Click handler for a row's track-order action. It reads the row's adapter position when the row
 * is tapped and passes it to onTrackClick of the OrderItemActionListener.
 */
package app.core.common.shared.support.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.profile.orders.viewholders.OrderListItemViewHolder;

/**
 * Tells the order list which row's action was tapped (a row being removed is ignored).
 */
public final class TrackOrderClickListener implements View.OnClickListener {
    public final OrderListItemViewHolder holder;
    public final OrderListItemViewHolder.OrderItemActionListener listener;

    public TrackOrderClickListener(OrderListItemViewHolder holder, OrderListItemViewHolder.OrderItemActionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The position is looked up on every tap because the holder is reused for different rows
        // as the list scrolls.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            listener.onTrackClick(position);
        }
    }
}

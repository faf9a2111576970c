/*
 * Forwards a click on an order-history row to the track-order screen. It looks up the row's order
 * by adapter position and, for rows of view type 0, calls onOrderSelected on the fragment with
 * that order and its status.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderListViewHolder;

import java.util.Objects;

public final class TrackOrderClickListener implements View.OnClickListener {
    public final TrackOrderListViewHolder.ItemActionListener callback;
    public final TrackOrderListViewHolder viewHolder;

    public TrackOrderClickListener(final TrackOrderListViewHolder trackOrderListViewHolder, final TrackOrderListViewHolder.ItemActionListener itemActionListener) {
        this.viewHolder = trackOrderListViewHolder;
        this.callback = itemActionListener;
    }

    @Override
    public final void onClick(final View view) {
        final TrackOrderListViewHolder obj = this.viewHolder;
        final TrackOrderListViewHolder.ItemActionListener callback = this.callback;
        // Gives RecyclerView.NO_POSITION, which is -1, when the holder is not bound to an adapter
        // position.
        final int adapterPosition = obj.getAdapterPosition();
        // The callback must be an OrderHistoryAdapter, since its current list supplies the order
        // and its selectListener supplies the fragment.
        final OrderHistoryAdapter adapter = (OrderHistoryAdapter) callback;
        // Only rows of view type 0 open an order, and clicks on rows of any other type are
        // ignored.
        if (((OrderHistoryList) adapter.getCurrentList().get(adapterPosition)).getViewType() == 0) {
            final OrderHistoryList order = (OrderHistoryList) adapter.getCurrentList().get(adapterPosition);
            final TrackOrderFragment fragment = (TrackOrderFragment) adapter.selectListener;
            // Throws NullPointerException when the adapter has no select listener.
            Objects.requireNonNull(fragment);
            fragment.onOrderSelected(order, order.getStatus());
        }
    }
}

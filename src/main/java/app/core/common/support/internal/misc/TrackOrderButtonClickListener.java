/*
 * Handles the tap on a track-order list row. At click time it reads the row's adapter position and
 * looks the order up in the adapter's current list. For a row of view type 0 it hands the order
 * and its status to the fragment through onOrderStatusFound; rows of any other type ignore the
 * tap.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderListViewHolder;

public final class TrackOrderButtonClickListener implements View.OnClickListener {
    public final TrackOrderListViewHolder.ItemActionListener adapterCallback;
    public final TrackOrderListViewHolder holder;

    public TrackOrderButtonClickListener(TrackOrderListViewHolder trackOrderListViewHolder, TrackOrderListViewHolder.ItemActionListener itemActionListener) {
        this.holder = trackOrderListViewHolder;
        this.adapterCallback = itemActionListener;
    }

    @Override
    public final void onClick(View view) {
        OrderHistoryAdapter.OrderSelectListener orderSelectListener;
        RecyclerView.ViewHolder viewHolder = this.holder;
        TrackOrderListViewHolder.ItemActionListener itemActionListener = this.adapterCallback;
        // The position is read when tapped, not when bound, so list changes made since binding are
        // taken into account.
        int adapterPosition = viewHolder.getAdapterPosition();
        // These casts require the callback to be an OrderHistoryAdapter whose listener is a
        // TrackOrderFragment. Any other type throws ClassCastException.
        OrderHistoryAdapter orderHistoryAdapter = (OrderHistoryAdapter) itemActionListener;
        // Only view type 0 forwards the tap; any other view type does nothing.
        if (((OrderHistoryList) orderHistoryAdapter.getCurrentList().get(adapterPosition)).getViewType() == 0) {
            // The listener is read from the adapter on each tap, so a listener set after binding
            // is the one called.
            orderSelectListener = orderHistoryAdapter.listener;
            // The same adapter position is used for the type check and for the order passed on.
            OrderHistoryList order = (OrderHistoryList) orderHistoryAdapter.getCurrentList().get(adapterPosition);
            ((TrackOrderFragment) orderSelectListener).onOrderStatusFound(order, order.getStatus());
        }
    }
}

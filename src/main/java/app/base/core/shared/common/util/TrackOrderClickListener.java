/*
 * Handles taps on the home track-order card. It reads the card's order, logs a track event with
 * the order reference, and asks the home screen's host to show that order's status.
 */
package app.base.core.shared.common.util;

import android.view.View;

import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.viewholders.TrackOrderViewHolder;

import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.EventBus;

public final class TrackOrderClickListener implements View.OnClickListener {
    public final TrackOrderViewHolder holder;
    public final TrackOrderViewHolder.TrackOrderClickHandler listener;

    public TrackOrderClickListener(TrackOrderViewHolder holder, TrackOrderViewHolder.TrackOrderClickHandler listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        OrderHistoryList order = holder.order;
        // The cast runs before the null check, so the handler must be a HomeTrackOrderHandler
        // holding a HomeFragment even when the card is empty.
        HomeFragment fragment = (HomeFragment) ((HomeTrackOrderHandler) listener).fragment;
        // An order with no status is ignored, because the status is passed to the host along with
        // the order.
        if (order != null && order.getStatus() != null) {
            String orderRef = order.getuOrderRef();
            AnalyticsTracker.trackOrderTrack("HomePage", orderRef);
            EventBus.trackDefaultEvent();
            fragment.hostListener.onOrderStatusSelected(order, order.getStatus());
        }
    }
}

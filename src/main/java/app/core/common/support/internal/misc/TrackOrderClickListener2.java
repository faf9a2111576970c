package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.viewholders.TrackOrderViewHolder;

public final class TrackOrderClickListener2 implements View.OnClickListener {
    public final TrackOrderViewHolder holder;
    public final TrackOrderViewHolder.TrackOrderClickHandler listener;

    public TrackOrderClickListener2(TrackOrderViewHolder holder, TrackOrderViewHolder.TrackOrderClickHandler listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        OrderHistoryList order = holder.order;
        HomeFragment fragment = (HomeFragment) ((HomeTrackOrderHandler) listener).fragment;
        if (order != null && order.getStatus() != null) {
            String orderRef = order.getuOrderRef();
            AnalyticsEvents.logTrackOrder("HomePage", orderRef);
            ClickTracker.onTrackOrderClicked();
            fragment.homeNavigator.openTrackOrder(order, order.getStatus());
        }
    }
}

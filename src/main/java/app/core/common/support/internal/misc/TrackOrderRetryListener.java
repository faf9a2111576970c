/*
 * Dialog listener for an order-tracking screen. Either button records an order review analytics
 * event with the stored position and the fragment's current order id.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;

import java.util.Objects;

public class TrackOrderRetryListener implements DialogFactory.DialogActionListener {
    public final TrackOrderStatusFragment fragment;
    public final int orderPosition;

    public TrackOrderRetryListener(TrackOrderStatusFragment fragment, int orderPosition) {
        this.fragment = fragment;
        this.orderPosition = orderPosition;
    }

    @Override
    public void onPositive() {
        TrackOrderStatusFragment fragment = this.fragment;
        int i = this.orderPosition;
        String orderId = fragment.orderId;
        // The tracker instance is only checked for null before the static call; a null tracker
        // throws NullPointerException and nothing is recorded.
        Objects.requireNonNull(fragment.feedbackViewModel.analyticsTracker);
        AnalyticsTracker.trackOrderReview(i, orderId);
    }

    @Override
    public void onNegative() {
        TrackOrderStatusFragment fragment = this.fragment;
        int i = this.orderPosition;
        String orderId = fragment.orderId;
        Objects.requireNonNull(fragment.feedbackViewModel.analyticsTracker);
        AnalyticsTracker.trackOrderReview(i, orderId);
    }
}

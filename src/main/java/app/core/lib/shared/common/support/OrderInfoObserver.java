/*
 * Observes the order's rating-card flags read from the device. It either applies them to the order
 * status screen now or stores them on the fragment for later.
 */
package app.core.lib.shared.common.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;

/**
 * The order's rating card state read from the device: kept for the order's bind, or applied at
 * once when a pending or confirmed order is already shown.
 */
public final class OrderInfoObserver implements Observer<FeedbackState> {
    public final OrderStatusFragment fragment;

    public OrderInfoObserver(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(FeedbackState state) {
        // No row means nothing to apply; readRow's empty row never reaches here because
        // getFeedbackState sets no value for it.
        if (state == null) {
            return;
        }
        OrderInfo order = fragment.orderInfo;
        // The order is not loaded yet, or has no status. The state is parked and the switch is
        // skipped, since switching on a null enum would throw.
        if (order == null || order.getStatus() == null) {
            fragment.feedbackState = state;
            return;
        }
        // Listed statuses apply at once; any other status, such as CANCELED or CLOSED, only parks
        // the state. For example, DELIVERED applies it, while FAILURE keeps it for later.
        switch (order.getStatus()) {
            case PENDING:
            case CONFIRMED:
            case BEING_PREPARED:
            case READY:
            case ON_THE_WAY:
            case DELIVERED:
                fragment.applyFeedbackState(state);
                break;
            default:
                fragment.feedbackState = state;
                break;
        }
    }
}

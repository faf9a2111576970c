/*
 * Reports an order review to AnalyticsTracker with the stored position and the fragment's orderId,
 * which is read when the dialog button is pressed rather than when the callback is built. Confirm
 * and dismiss run identical steps, so either outcome is tracked the same way. Each first requires
 * the fragment's feedback view model to have a non-null statusLiveData and throws
 * NullPointerException otherwise.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.orderstatus.OrderStatusFragment;

import java.util.Objects;

public class OrderStatusActionCallback implements DialogFactory.DialogActionListener {
    public final OrderStatusFragment fragment;
    public final int position;

    public OrderStatusActionCallback(OrderStatusFragment orderStatusFragment, int position) {
        this.fragment = orderStatusFragment;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        OrderStatusState orderStatusState = this.fragment.feedbackViewModel;
        int position = this.position;
        String orderId = this.fragment.orderId;
        Objects.requireNonNull(orderStatusState.statusLiveData);
        AnalyticsTracker.trackOrderReview(position, orderId);
    }

    @Override
    public void onDismiss() {
        OrderStatusState orderStatusState = this.fragment.feedbackViewModel;
        int position = this.position;
        String orderId = this.fragment.orderId;
        Objects.requireNonNull(orderStatusState.statusLiveData);
        AnalyticsTracker.trackOrderReview(position, orderId);
    }
}

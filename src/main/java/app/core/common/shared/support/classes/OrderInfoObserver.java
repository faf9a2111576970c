/*
 * Receives order events for the tracking screen. For each new event that has content, it ends the
 * progress, stores the order on the fragment and binds its details to the views. Events are read
 * once, so a redelivered event leaves the screen alone.
 */
package app.core.common.shared.support.classes;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;

import java.util.Objects;

import androidx.lifecycle.Observer;

public final class OrderInfoObserver implements Observer {
    public final TrackOrderStatusFragment fragment;

    public OrderInfoObserver(TrackOrderStatusFragment trackOrderStatusFragment) {
        this.fragment = trackOrderStatusFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        TrackOrderStatusFragment statusFragment = this.fragment;
        Event event = (Event) obj;
        Objects.requireNonNull(statusFragment);
        // Skips null events, already handled events and events without content. Only then is
        // orderInfo replaced and the view rebound.
        if (event != null && !event.isAlreadyHandled() && event.peekContent() != null) {
            // The progress the screen showed while the order loaded ends with it.
            statusFragment.hideProgressDialog();
            // getData takes the content. The order is stored on the fragment first, so the binding
            // call that follows can use the new order rather than the previous one.
            statusFragment.orderInfo = (OrderInfo) event.getData();
            statusFragment.bindOrderDetails();
        }
    }
}

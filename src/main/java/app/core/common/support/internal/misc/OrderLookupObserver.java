/*
 * Handles the result of an order number lookup on the tracking screen. The event holds either a
 * FailureResponse, whose message is shown, or an OrderHistoryList. The order's status picks the
 * next screen, and its arrival clears the mobile number error.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;
import com.sydevan.me.util.OrderConstants$TrackOrderFor;

import java.util.Objects;

/**
 * Handles each order lookup event once and routes to the tracking or status screen.
 */
public final class OrderLookupObserver implements Observer {
    public final TrackOrderFragment fragment;

    @Override
    public final void onChanged(Object o) {
        TrackOrderFragment fragment = this.fragment;
        Event event = (Event) o;
        // The fragment is set in the constructor; if it is null, this line fails at once.
        Objects.requireNonNull(fragment);
        // Already handled events are skipped, so a redelivered value does not navigate twice.
        if (event != null && !event.isAlreadyHandled()) {
            // The progress is hidden before branching, so it goes away on failure, success and an
            // empty answer alike.
            fragment.hideProgress();
            // A refused lookup comes as the server's failure, whose message is shown.
            if (event.peekContent() instanceof FailureResponse) {
                // The message uses the language from the AppPreferences singleton and the page
                // name TrackOrderPage.
                fragment.showErrorMessage(((FailureResponse) event.getData()).getMessage(), "TrackOrderPage", AppPreferences.getInstance().getLanguage());
                return;
            }
            OrderHistoryList data = (OrderHistoryList) event.getData();
            // An answer with no order or no status hides the progress and does nothing more.
            if (data != null && data.getStatus() != null) {
                // Canceled and failed orders go to the status screen. Any other status logs a
                // TrackOrder event and opens live tracking.
                if (data.getStatus() != OrderHistoryList.OrderStatus.CANCELED
                        && data.getStatus() != OrderHistoryList.OrderStatus.FAILURE) {
                    TrackOrderViewModel viewModel = fragment.viewModel;
                    String orderRef = data.getuOrderRef();
                    Objects.requireNonNull(viewModel.checkoutPresenter);
                    // The analytics event gets the order reference, not the id.
                    AnalyticsTracker.trackOrderTrack("TrackOrder", orderRef);
                    EventBus.trackDefaultEvent();
                    // Orders that are neither canceled nor failed go to host.showOrderStatusById
                    // with their id and status.
                    fragment.host.showOrderStatusById(data.getId(), data.getStatus());
                } else {
                    // Canceled and failed orders go to openOrderTracking with the OTHER kind.
                    fragment.host.openOrderTracking(OrderConstants$TrackOrderFor.OTHER, data.getId());
                }
                // The mobile number error is cleared only when a status was received.
                fragment.updateErrorText(fragment.neuMobileNumber, fragment.tvMobileNoError, null);
            }
        }
    }

    public OrderLookupObserver(TrackOrderFragment trackOrderFragment) {
        this.fragment = trackOrderFragment;
    }
}

package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;
import com.sydevan.me.util.OrderConstants$TrackOrderFor;

import java.util.Objects;

/**
 * Handles each order lookup event once and routes to the tracking or status screen; on the
 * tracking screen, loads the order again when the server moved its status on.
 */
public final class TrackOrderStatusObserver implements Observer {
    public final TrackOrderFragment fragment;
    public final TrackOrderStatusFragment statusFragment;

    @Override
    public final void onChanged(Object o) {
        if (statusFragment != null) {
            onStatus(statusFragment, (Result<OrderSatusModel>) o);
            return;
        }
        TrackOrderFragment fragment = this.fragment;
        Event event = (Event) o;
        Objects.requireNonNull(fragment);
        // Already handled events are skipped, so a redelivered value does not navigate twice.
        if (event != null && !event.isAlreadyHandled()) {
            fragment.hideProgress();
            Object found = event.getData();
            if (found instanceof FailureResponse) {
                fragment.showErrorMessage(((FailureResponse) found).getMessage(), "TrackOrderPage", AppPreferences.getInstance().getLanguage());
                return;
            }
            OrderHistoryList data = (OrderHistoryList) found;
            if (data != null && data.getStatus() != null) {
                // Canceled and failed orders go to the status screen. Any other status logs a
                // TrackOrder event and opens live tracking.
                if (data.getStatus() != OrderHistoryList.OrderStatus.CANCELED
                        && data.getStatus() != OrderHistoryList.OrderStatus.FAILURE) {
                    TrackOrderViewModel viewModel = fragment.viewModel;
                    String orderRef = data.getuOrderRef();
                    Objects.requireNonNull(viewModel.checkoutPresenter);
                    AnalyticsTracker.trackOrderTrack("TrackOrder", orderRef);
                    EventBus.trackDefaultEvent();
                    fragment.host.showOrderStatusById(data.getId(), data.getStatus());
                } else {
                    fragment.host.openOrderTracking(OrderConstants$TrackOrderFor.OTHER, data.getId());
                }
                // The mobile number error is cleared only when a status was received.
                fragment.updateErrorText(fragment.neuMobileNumber, fragment.tvMobileNoError, null);
            }
        }
    }

    public TrackOrderStatusObserver(TrackOrderFragment trackOrderFragment) {
        this.fragment = trackOrderFragment;
        this.statusFragment = null;
    }

    /** Follows the tracked order's status; it is the model's statusObserver, removed on stop. */
    public TrackOrderStatusObserver(TrackOrderStatusFragment trackOrderStatusFragment) {
        this.fragment = null;
        this.statusFragment = trackOrderStatusFragment;
        trackOrderStatusFragment.trackOrderViewModel.statusObserver = this;
    }

    public static void onStatus(TrackOrderStatusFragment fragment, Result<OrderSatusModel> result) {
        if (result == null || !result.isSuccessful() || result.getData() == null || fragment.orderInfo == null
                || fragment.getView() == null) {
            return;
        }
        if (result.getData().getStatus() != fragment.orderInfo.getStatus()) {
            fragment.trackOrderViewModel.refreshOrder(fragment.orderId);
        }
    }
}

/*
 * Observer of order-history failures. For an unhandled event it hides the loader, releases the
 * paging latch and shows the failure's message with the page name and current language.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;

import app.core.common.support.internal.misc.AppPreferences;

/**
 * A refused history request: the progress ends and the server's message shows once.
 */
public final class OrderErrorObserver implements Observer<Event<FailureResponse>> {
    public final OrderHistoryFragment fragment;

    public OrderErrorObserver(OrderHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        fragment.hideLoading();
        if (fragment.scrollListener != null) {
            // Reset so the endless scroll listener can ask for the page again on the next downward
            // scroll; without it, paging would stop after one failure.
            fragment.scrollListener.isLoading = false;
        }
        FailureResponse failure = event.getData();
        // A failure without a message still ends loading but shows nothing.
        if (failure != null && failure.getMessage() != null) {
            fragment.showErrorMessage(failure.getMessage(), "OrderHistoryPage", AppPreferences.getInstance().getLanguage());
        }
    }
}

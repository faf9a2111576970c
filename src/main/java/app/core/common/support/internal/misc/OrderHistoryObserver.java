/*
 * Reacts to a reorder result event on an order-history screen. A successful nested result runs
 * cart validation and schedules navigation a second later. A failure that carries a non-empty
 * message is shown as an error.
 */
package app.core.common.support.internal.misc;

import android.os.Handler;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;

public final class OrderHistoryObserver implements Observer {
    public final OrderHistoryFragment fragment;

    public OrderHistoryObserver(OrderHistoryFragment orderHistoryFragment) {
        this.fragment = orderHistoryFragment;
    }

    public final void onChanged(Object obj) {
        OrderHistoryFragment orderHistoryFragment = this.fragment;
        Event event = (Event) obj;
        // Nothing happens when the fragment has no activity, the event is null or the event is
        // already handled; for any other event the loader is hidden, success or not.
        if (orderHistoryFragment.getActivity() != null && event != null && !event.isAlreadyHandled()) {
            orderHistoryFragment.hideLoader();
            Result result = (Result) event.getData();
            // The payload is a Result whose data is itself a Result holding the
            // CartValidationResModel, and a null at any level counts as failure.
            if (result == null || !result.isSuccessful() || result.getData() == null || ((Result) result.getData()).getData() == null) {
                if (!(result == null || result.getFailureResponse() == null || StringUtils.isEmpty(result.getFailureResponse().getMessage()))) {
                    orderHistoryFragment.showErrorMessage(result.getFailureResponse().getMessage(), "OrderHistoryPage", AppPreferences.getInstance().getLanguage());
                }
            } else {
                orderHistoryFragment.viewModel.cartManager.handleCartValidation((CartValidationResModel) ((Result) result.getData()).getData(), "OrderHistoryPage");
                // The navigation task runs 1000 ms later on a Handler bound to the calling
                // thread's looper.
                new Handler().postDelayed(new ReorderNavigationTask(orderHistoryFragment), 1000);
            }
        }
    }
}

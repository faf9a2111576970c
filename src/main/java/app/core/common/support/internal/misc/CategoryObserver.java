/*
 * Reacts to a checkout failure event by resetting the fragment's refresh state and loader, making
 * the pay button tappable again, and then handing the failure to the fragment.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/**
 * A checkout call the server refused (the pricing, the payment methods, the wallet check): its
 * failure sheet is shown with the actions the server offers.
 */
public final class CategoryObserver implements Observer<Event<FailureResponse>> {
    public final CheckOutFragment fragment;

    public CategoryObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        // Handled events are ignored, as is any event arriving after the fragment's view is gone,
        // since the view fields would be stale.
        if (event == null || event.isAlreadyHandled() || fragment.getView() == null) {
            return;
        }
        FailureResponse failure = event.getData();
        // Refresh state is cleared first so that later refreshes start again from nothing.
        fragment.isRefreshing = false;
        fragment.pendingRefreshes.clear();
        fragment.hideLoader();
        if (fragment.tvMakePayment != null) {
            fragment.tvMakePayment.setClickable(true);
        }
        // A null failure only resets the screen and shows nothing.
        if (failure != null) {
            fragment.handleOrderFailure(failure, fragment.isReorderFlow);
        }
    }
}

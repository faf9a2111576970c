/*
 * Handles a pricing failure on the cart screen, once per new event and only while the fragment has
 * a view. It clears the queued coupon requests, hides the progress dialog and resets the view
 * state. It then shows the server's message, or a generic one.
 */
package app.shared.core.support.common.util;

import com.ph.egypt.R;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

import androidx.lifecycle.Observer;
import app.core.common.support.internal.misc.StringUtils;

/**
 * The cart could not be priced: the waiting requests are dropped, the checkout button turns into
 * a retry and the reason is shown.
 */
public final class CartErrorObserver implements Observer<Event<FailureResponse>> {
    public final CartFragment fragment;

    public CartErrorObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        if (event == null || event.isAlreadyHandled() || fragment.getView() == null) {
            return;
        }
        FailureResponse failure = event.getData();
        fragment.couponRequests.clear();
        fragment.hideProgressDialog();
        CartFragment.resetViewState(fragment);
        // A missing failure or an empty message falls back to txt_something_went_wrong, so the
        // error shown is never blank.
        String message = failure != null && !StringUtils.isEmpty(failure.getMessage())
                ? failure.getMessage() : fragment.getString(R.string.txt_something_went_wrong);
        fragment.showError(message, true);
    }
}

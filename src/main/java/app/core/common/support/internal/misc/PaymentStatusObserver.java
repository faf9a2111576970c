/*
 * Observer of order-failure events on the checkout screen. It skips events already marked handled,
 * and skips all events while the fragment has no view.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/**
 * An order the server refused: the wait ends, payment can be tried again and the failure sheet
 * offers the server's actions (change the slot, the payment method...).
 */
public final class PaymentStatusObserver implements Observer<Event<FailureResponse>> {
    public final CheckOutFragment fragment;

    public PaymentStatusObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        if (event == null || event.isAlreadyHandled() || fragment.getView() == null) {
            return;
        }
        FailureResponse failure = event.getData();
        // The loader, the pending order and the pay button are reset even when the event carries
        // no failure data, so the screen can be used again in either case.
        fragment.hideLoader();
        fragment.clearPendingOrder();
        fragment.tvMakePayment.setClickable(true);
        if (failure != null) {
            fragment.handleOrderFailure(failure, fragment.isReorderFlow);
        }
    }
}

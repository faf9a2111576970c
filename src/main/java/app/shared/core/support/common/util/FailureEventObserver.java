/*
 * Handles a non-pricing failure once per new event, and only while the fragment has a view. The
 * progress dialog is always hidden, and a present failure goes to handleFailure.
 */
package app.shared.core.support.common.util;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

import androidx.lifecycle.Observer;

/**
 * A failed call of the cart screen other than the pricing (the profile, the free items) is
 * reported once.
 */
public final class FailureEventObserver implements Observer<Event<FailureResponse>> {
    public final CartFragment fragment;

    public FailureEventObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        if (event == null || event.isAlreadyHandled() || fragment.getView() == null) {
            return;
        }
        FailureResponse failure = event.getData();
        fragment.hideProgressDialog();
        // A null failure still hides the dialog but shows nothing.
        if (failure != null) {
            fragment.handleFailure(failure);
        }
    }
}

/*
 * Calls refreshCheckout only for an unhandled event carrying true, and only while the fragment
 * still has a view. False, null data, handled events or a missing view do nothing.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/**
 * The repeated order's cart arrived: the checkout prices it.
 */
public final class ReorderObserver implements Observer<Event<Boolean>> {
    public final CheckOutFragment fragment;

    public ReorderObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Boolean> event) {
        if (event != null && !event.isAlreadyHandled() && Boolean.TRUE.equals(event.getData()) && fragment.getView() != null) {
            fragment.refreshCheckout();
        }
    }
}

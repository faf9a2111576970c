/*
 * Observer that refreshes the simple deal fragment's total price when a ready event arrives.
 */
package common;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.productdetail.deal.DealSimpleProductDetailFragment;

/**
 * The simple deal item's screen is ready: it shows its price and proceed label.
 */
public final class ViewStateObserver implements Observer<Event<Boolean>> {
    public final DealSimpleProductDetailFragment fragment;

    public ViewStateObserver(DealSimpleProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Boolean> event) {
        // Skips events that are null, handled or empty, and a fragment that lacks its deal
        // selection, its product or its view, so the price is only computed with all three in
        // place.
        if (event != null && !event.isAlreadyHandled() && event.getData() != null
                && fragment.dealSelection != null && fragment.product2 != null && fragment.getView() != null) {
            fragment.updateTotalPrice();
        }
    }
}

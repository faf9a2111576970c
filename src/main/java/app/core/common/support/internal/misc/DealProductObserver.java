/*
 * Listens for deal product link events and, for each unhandled one, tells the deal detail fragment
 * that the cart changed, opens the received links and refreshes the bundle hint.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.productdetail.deal.DealProductDetailFragment;

public final class DealProductObserver implements Observer {
    public final DealProductDetailFragment fragment;

    @Override
    public final void onChanged(final Object o) {
        // The raw Observer type forces casts; a value that is not an Event, or data that is not
        // ProductLinks, throws ClassCastException.
        final Event event = (Event)o;
        final DealProductDetailFragment fragment = this.fragment;
        if (event != null && !event.isAlreadyHandled()) {
            final ProductLinks productLinks = (ProductLinks)event.getData();
            fragment.onCartUpdated(true);
            fragment.onLinkClicked(productLinks);
            // The hint is taken from the bundle option of the links' deal list helper.
            fragment.updateBundleHint(productLinks.getDealListHelperUtil().bundleOption);
        }
    }

    public DealProductObserver(final DealProductDetailFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Forwards a loaded deal from an observed Event to the fragment's callbacks, and ignores null
 * events and events already reported as handled.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.productdetail.deal.DealListFragment;

public final class DealObserver implements Observer {
    public final DealListFragment fragment;

    public DealObserver(DealListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        DealListFragment fragment = this.fragment;
        Event event = (Event) o;
        if (event != null && !event.isAlreadyHandled()) {
            // The payload is cast to ProductLinks, so the observed data must carry that type.
            ProductLinks data = (ProductLinks) event.getData();
            fragment.callbacks.onDealLoaded(data);
        }
    }
}

/*
 * Observes an Event that carries the banner list, copies that list straight into the fragment's
 * banner adapter and redraws the whole row.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

import java.util.List;

/**
 * Puts the pickup banners in the pickup screen's banner row.
 */
public final class BannerObserver implements Observer {
    public final DeliveryPickupFragment fragment;

    public BannerObserver(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Event event = (Event) obj;
        // Ignores null events, events already marked handled and a screen whose adapter is not
        // made yet. It does not mark the event handled itself.
        if (event != null && !event.isAlreadyHandled() && fragment.bannerAdapter != null) {
            // Assigns the same list object rather than a copy of it.
            fragment.bannerAdapter.items = (List) event.getData();
            fragment.bannerAdapter.notifyDataSetChanged();
        }
    }
}

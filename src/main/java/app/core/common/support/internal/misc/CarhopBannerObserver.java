/*
 * Takes an Event that carries a list and replaces the banner adapter's items with it, unless the
 * event was already handled.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

import java.util.List;

/**
 * Puts the pickup banners in the carhop screen's banner row.
 */
public final class CarhopBannerObserver implements Observer {
    public final CarhopFragment fragment;

    public CarhopBannerObserver(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Event event = (Event) obj;
        // If the event was already handled, or the adapter is not there, the row is left as it is.
        if (event != null && !event.isAlreadyHandled() && fragment.bannerAdapter != null) {
            fragment.bannerAdapter.items = (List) event.getData();
            // The adapter is given no per-item change information, so the whole row is redrawn.
            fragment.bannerAdapter.notifyDataSetChanged();
        }
    }
}

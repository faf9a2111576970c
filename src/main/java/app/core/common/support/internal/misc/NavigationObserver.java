/*
 * Observes the saving of a pickup store and passes the saved address id to onAddressSelected. It
 * acts only on an unhandled event, and only while the fragment still has a host.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

/**
 * Once the server has taken the chosen pickup store, the pickup screen hands the saved address
 * on and closes.
 */
public final class NavigationObserver implements Observer {
    public final DeliveryPickupFragment fragment;

    public NavigationObserver(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Event event = (Event) obj;
        // A null event, one already handled, or a fragment with a null host is skipped with no
        // navigation.
        if (event != null && !event.isAlreadyHandled() && fragment.host != null) {
            Address address = (Address) event.getData();
            // An event with no address still calls onAddressSelected, with a null id.
            fragment.onAddressSelected(address != null ? address.addressId : null);
        }
    }
}

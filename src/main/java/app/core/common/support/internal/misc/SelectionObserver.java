/*
 * Observer of the pickup store list event. It submits each unhandled event's list to the store
 * adapter and resets the selected store when that list is null or empty.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

import java.util.List;

public final class SelectionObserver implements Observer {
    public final DeliveryPickupFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        DeliveryPickupFragment fragment = this.fragment;
        // The raw cast expects an Event; any other value throws ClassCastException.
        Event event = (Event) obj;
        // Already handled events are ignored.
        if (event != null && !event.isAlreadyHandled()) {
            List data = (List) event.getData();
            // Submitted before the emptiness check, so a null list also reaches the adapter.
            fragment.pickupStoreAdapter.submitList(data);
            // A null or empty list shows the empty view and hides the list. A non-empty list
            // changes neither view here.
            if (data == null || data.size() == 0) {
                fragment.resetSelectedStore();
            }
        }
    }

    public SelectionObserver(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }
}

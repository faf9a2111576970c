/*
 * For a fresh event while the fragment has a host, passes the event's address id to
 * onAddressSelected.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/**
 * Once the server has taken the chosen carhop store, the carhop screen hands the saved address on
 * and closes.
 */
public final class CarhopSelectedStoreObserver implements Observer {
    public final CarhopFragment fragment;

    public CarhopSelectedStoreObserver(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Event event = (Event) obj;
        // Without a host, the event is not acted on and the screen stays open.
        if (event != null && !event.isAlreadyHandled() && fragment.host != null) {
            Address address = (Address) event.getData();
            // A null payload passes null, so onAddressSelected must accept a null id.
            fragment.onAddressSelected(address != null ? address.addressId : null);
        }
    }
}

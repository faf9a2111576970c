/*
 * Observer that puts a one-time Event's list into the pickup store adapter and clears the store
 * selection when the list is null or empty.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;

import java.util.List;

/**
 * Shows the chosen dine-in store in the store card list, or clears the choice when there is none.
 */
public final class DineInDeliveryObserver implements Observer {
    public final DineInFragment fragment;

    public DineInDeliveryObserver(DineInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Event event = (Event) obj;
        // A null event or one already handled is skipped entirely, so a redelivered value does not
        // reset the list.
        if (event != null && !event.isAlreadyHandled()) {
            List data = (List) event.getData();
            fragment.pickupStoreAdapter.submitList(data);
            // The list is submitted first even when empty, so the adapter and the cleared
            // selection agree.
            if (data == null || data.size() == 0) {
                fragment.clearStoreSelection();
            }
        }
    }
}

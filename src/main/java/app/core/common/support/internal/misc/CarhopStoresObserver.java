/*
 * Submits a fresh event's store list to the store adapter. When the list is null or empty, it also
 * clears the store selection.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

import java.util.List;

/**
 * Shows the chosen carhop store in the store card list, or clears the choice when there is none.
 */
public final class CarhopStoresObserver implements Observer {
    public final CarhopFragment fragment;

    public CarhopStoresObserver(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Event event = (Event) obj;
        if (event != null && !event.isAlreadyHandled()) {
            List data = (List) event.getData();
            // The list is submitted before the emptiness check, so the cards update first and the
            // selection is cleared afterwards.
            fragment.storeAdapter.submitList(data);
            // Example: a list of size 0 is submitted as it is, and then clearStoreSelection runs.
            if (data == null || data.size() == 0) {
                fragment.clearStoreSelection();
            }
        }
    }
}

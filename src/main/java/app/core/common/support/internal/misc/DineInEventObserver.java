/*
 * Pushes an event's data into the dine-in fragment's banner adapter.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;

import java.util.List;

public final class DineInEventObserver implements Observer {
    public final DineInFragment fragment;

    public DineInEventObserver(DineInFragment dineInFragment) {
        this.fragment = dineInFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DineInFragment dineInFragment = this.fragment;
        Event event = (Event) obj;
        // Null events and those that report as already handled are ignored, and so is any event
        // that arrives while the adapter is still null.
        if (event != null && !event.isAlreadyHandled()) {
            ScreenTracker screenTracker = dineInFragment.bannerAdapter;
            if (screenTracker != null) {
                // Replaces the adapter's whole list and redraws every row, so no diff is computed.
                screenTracker.items = (List) event.getData();
                screenTracker.notifyDataSetChanged();
            }
        }
    }
}

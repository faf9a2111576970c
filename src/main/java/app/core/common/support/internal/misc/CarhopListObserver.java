/*
 * Pushes an observed event's list into the fragment's carhop adapter and then redraws the whole
 * list.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

import java.util.List;

public final class CarhopListObserver implements Observer {
    public final CarhopFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        CarhopFragment fragment = this.fragment;
        Event event = (Event) obj;
        // Null and already-handled events are skipped, so a repeated delivery does not reset the
        // list. If the fragment has no adapter yet, the update is dropped rather than kept.
        if (event != null && !event.isAlreadyHandled()) {
            CarhopAdapter adapter = fragment.carhopAdapter;
            if (adapter != null) {
                adapter.items = (List) event.getData();
                adapter.notifyDataSetChanged();
            }
        }
    }

    public CarhopListObserver(CarhopFragment fragment) {
        this.fragment = fragment;
    }
}

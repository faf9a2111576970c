/*
 * The fragment is fixed at construction and checked for null on each change. An unhandled event's
 * order list fills the adapter, and then the scroll view and the empty-order container switch
 * visibility.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;

import java.util.List;
import java.util.Objects;

/**
 * Observes the customer's orders and updates the list, showing the empty state
 * when there are no orders.
 */
public final class TrackOrderObserver implements Observer {
    public final TrackOrderFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        TrackOrderFragment fragment = this.fragment;
        Event event = (Event) obj;
        Objects.requireNonNull(fragment);
        // Null or already handled events are ignored, so a redelivered event does not refill the
        // list.
        if (event != null && !event.isAlreadyHandled()) {
            fragment.adapter.setItems((List) event.getData());
            boolean isEmpty = ((List) event.peekContent()).isEmpty();
            // 8 is View.GONE and 0 is View.VISIBLE: with no orders the scroll view hides and the
            // empty container shows, otherwise the reverse.
            int i = 8;
            fragment.nestedScrollView.setVisibility(isEmpty ? 8 : 0);
            if (isEmpty) {
                i = 0;
            }
            fragment.clEmptyOrderContainer.setVisibility(i);
        }
    }

    public TrackOrderObserver(TrackOrderFragment fragment) {
        this.fragment = fragment;
    }


}

/*
 * Passes unhandled failure events on to a track-order status fragment.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;

import java.util.Objects;

/**
 * The fragment is held for the observer's lifetime.
 */
public final class TrackOrderFailureObserver implements Observer {
    public final TrackOrderStatusFragment fragment;

    public TrackOrderFailureObserver(TrackOrderStatusFragment trackOrderStatusFragment) {
        this.fragment = trackOrderStatusFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        TrackOrderStatusFragment trackOrderStatusFragment = this.fragment;
        Event event = (Event) obj;
        Objects.requireNonNull(trackOrderStatusFragment);
        // A null event or one already marked handled is ignored. Otherwise its data must be a
        // FailureResponse, or the cast throws.
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        trackOrderStatusFragment.handleFailure((FailureResponse) event.getData());
    }
}

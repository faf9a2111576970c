/*
 * Observes a one-shot boolean event and switches the tracking fragment's progress indicator.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;

/**
 * Shows or hides the tracking screen's progress as its requests start and end.
 */
public final class ViewStateObserver implements Observer<Event<Boolean>> {
    public final TrackOrderFragment fragment;

    public ViewStateObserver(TrackOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Boolean> event) {
        // Null events and events already handled are ignored.
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        // Only a true payload shows progress; false or null data hides it.
        if (Boolean.TRUE.equals(event.getData())) {
            fragment.showProgress();
        } else {
            fragment.hideProgress();
        }
    }
}

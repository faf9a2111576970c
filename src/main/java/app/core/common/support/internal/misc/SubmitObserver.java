/*
 * Observes a boolean event from the track order screen's lookup and stops the progress indicator
 * when the lookup is refused.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;

/**
 * A lookup refused before it was sent ends the screen's progress.
 */
public final class SubmitObserver implements Observer<Event<Boolean>> {
    public final TrackOrderFragment fragment;

    public SubmitObserver(TrackOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Boolean> event) {
        // Only an unhandled event carrying false hides progress; true, null data or an already
        // handled event leaves it running.
        if (event != null && !event.isAlreadyHandled() && Boolean.FALSE.equals(event.getData())) {
            fragment.hideProgress();
        }
    }
}

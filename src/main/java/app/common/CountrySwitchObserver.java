/*
 * Turns a country-switch event into a home-screen reset, using the event's data as the country.
 */
package app.common;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.HomeFragment;

import androidx.lifecycle.Observer;

/**
 * Rebuilds the home screen for the country that another screen switched to.
 */
public final class CountrySwitchObserver implements Observer {
    public final HomeFragment fragment;

    public CountrySwitchObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Event event = (Event) obj;
        // Null events, events already marked handled, and a fragment whose view is gone are all
        // skipped, so the reset only runs on a live view.
        if (event != null && !event.isAlreadyHandled() && fragment.getView() != null) {
            // The event data must be a String, or this cast throws ClassCastException.
            fragment.resetHomeForCountry((String) event.getData());
        }
    }
}

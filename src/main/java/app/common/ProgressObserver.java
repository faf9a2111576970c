/*
 * Observer of one-shot boolean events that drives the fragment's progress dialog.
 */
package app.common;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.HomeFragment;

import androidx.lifecycle.Observer;

/**
 * Shows or hides the progress dialog as the home view model asks, once per event.
 */
public final class ProgressObserver implements Observer {
    public final HomeFragment fragment;

    public ProgressObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Event event = (Event) obj;
        // A null event, or one already handled, leaves the dialog as it is.
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        // The check is null-safe: only Boolean.TRUE shows the dialog, while false, null or any
        // other value hides it.
        if (Boolean.TRUE.equals(event.getData())) {
            fragment.showProgress();
        } else {
            fragment.hideProgress();
        }
    }
}

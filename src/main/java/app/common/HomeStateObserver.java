/*
 * Handles a failure event from the home view model by always hiding the loader, then passing the
 * failure to the fragment's handler the first time the event is seen.
 */
package app.common;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.HomeFragment;

import app.core.common.support.internal.misc.BaseFragment;
import androidx.lifecycle.Observer;

public final class HomeStateObserver implements Observer {
    public final HomeFragment fragment;

    public HomeStateObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseFragment fragment = this.fragment;
        Event event = (Event) obj;
        // The loader is hidden even for an event already handled, so a repeated delivery still
        // clears it.
        fragment.hideLoading();
        // The event must be non-null, or this throws NullPointerException.
        if (!event.isAlreadyHandled()) {
            // peekContent must hold a FailureResponse, or the cast throws.
            fragment.handleFailure((FailureResponse) event.peekContent());
        }
    }
}

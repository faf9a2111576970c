/*
 * Observer of card-request failures that hides the progress dialog and passes the failure to the
 * fragment.
 */
package app.lib.core.shared.common.support;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment;

import androidx.lifecycle.Observer;

/**
 * A refused card request is told once and the wait ends.
 */
public final class ErrorObserver implements Observer<Event<FailureResponse>> {
    public final SavedCardsFragment fragment;

    public ErrorObserver(SavedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        // A null event or one already handled is skipped, so a redelivery after the observer
        // re-attaches shows nothing again.
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        fragment.hideProgressDialog();
        fragment.showFailure(event.getData());
    }
}

/*
 * Handles failures posted for the add-number screen, once each. The loader is hidden first. Then a
 * 401 goes to the fragment's unauthorized handling, and any other code is shown as a message.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.profile.addnumber.AddNumberFragment;

import app.core.common.support.internal.misc.AppPreferences;
import androidx.lifecycle.Observer;

/**
 * A refused number (taken by another account, not valid here) is told once; a lost session goes
 * to the host's sign-out.
 */
public final class ErrorObserver implements Observer<Event<FailureResponse>> {
    public final AddNumberFragment fragment;

    public ErrorObserver(AddNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        // Redelivered events are skipped, so a message is not shown twice.
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        FailureResponse failure = event.getData();
        fragment.hideLoader();
        if (failure.getCode() == 401) {
            fragment.onUnauthorized(failure);
        } else {
            // The message is shown with the page name and the language read from preferences.
            fragment.showErrorMessage(failure.getMessage(), "AddNumberPage", AppPreferences.getInstance().getLanguage());
        }
    }
}

/*
 * Reacts to failures posted for the addresses screen, taking each event only once. The progress
 * dialog is always hidden first. Then a 401 goes to the host's sign-out and any other code to its
 * message display.
 */
package app.core.common.shared.base.support;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.profile.myaddresses.MyAddressesFragment;

import app.core.common.support.internal.misc.AppPreferences;
import androidx.lifecycle.Observer;

/**
 * A refused address request is told once; a lost session signs the user out.
 */
public final class ErrorObserver implements Observer<Event<FailureResponse>> {
    public final MyAddressesFragment fragment;

    public ErrorObserver(MyAddressesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        // Already handled events are skipped, so a redelivered value does not show the message
        // again.
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        FailureResponse failure = event.getData();
        fragment.hideProgressDialog();
        if (failure.getCode() == 401) {
            fragment.host.onLogout();
        } else {
            fragment.host.showMessage(failure.getMessage());
        }
    }
}

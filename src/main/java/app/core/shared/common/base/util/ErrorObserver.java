/*
 * Handles saved-address load failures. It ends the progress, sends a 401 to sign-in and shows any
 * other message.
 */
package app.core.shared.common.base.util;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;

import app.core.common.support.internal.misc.AppPreferences;
import androidx.lifecycle.Observer;

/**
 * A refused or failed load of the saved addresses: the wait ends and the message is shown once;
 * a lost session sends the user to sign in.
 */
public final class ErrorObserver implements Observer<Event<FailureResponse>> {
    public final SavedAddressFragment fragment;

    public ErrorObserver(SavedAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        // An event already handled, for example one delivered again after a screen rotation, shows
        // nothing.
        if (event == null || event.isAlreadyHandled() || fragment.getView() == null) {
            return;
        }
        FailureResponse failure = event.getData();
        // The progress ends even when the event carries no failure details.
        fragment.hideProgress();
        if (failure == null) {
            return;
        }
        // A 401 code means the session is no longer valid, so the host asks the user to sign in
        // instead of showing a message.
        if (failure.getCode() == 401) {
            fragment.host.onLoginRequired();
        } else {
            fragment.showErrorMessage(failure.getMessage(), "SavedAddressPage", AppPreferences.getInstance().getAppLanguage());
        }
    }
}

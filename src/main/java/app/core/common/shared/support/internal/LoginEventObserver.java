/*
 * Finishes the add-number flow through the host when a user event arrives for the first time.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.profile.addnumber.AddNumberFragment;

import androidx.lifecycle.Observer;

/**
 * The code sent to the new number was verified: the add-number step is done.
 */
public final class LoginEventObserver implements Observer<Event<UserModel>> {
    public final AddNumberFragment fragment;

    public LoginEventObserver(AddNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<UserModel> event) {
        // isAdded guards the host call, so a fragment that is no longer attached does nothing. An
        // already handled event also does nothing.
        if (event != null && !event.isAlreadyHandled() && fragment.isAdded()) {
            fragment.host.onDone();
        }
    }
}

/*
 * Observes the view model's emailError stream and passes each message straight to updateFieldError
 * with the e-mail card and its error text.
 */
package app.core.shared.lib.common.support;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.profile.ProfileFragment;

import androidx.lifecycle.Observer;

/**
 * Shows the e-mail's error under its field, or hides it when the event carries none.
 */
public final class EmailErrorObserver implements Observer<Event<String>> {
    public final ProfileFragment fragment;

    public EmailErrorObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<String> event) {
        // Handled events are not skipped here, so a re-delivered last value simply repaints the
        // same error.
        fragment.updateFieldError(fragment.neuEmail, fragment.tvEmailError, event.getData());
    }
}

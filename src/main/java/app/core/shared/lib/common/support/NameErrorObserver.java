/*
 * Observes the name-error stream through a raw Observer and passes each event's message to
 * updateFieldError with the name card and its error text; a null message hides the error.
 */
package app.core.shared.lib.common.support;

import com.sydevan.me.data.model.Event;
import androidx.lifecycle.Observer;
import com.sydevan.me.ui.home.profile.ProfileFragment;

public final class NameErrorObserver implements Observer {
   public final ProfileFragment profileFragment;

    @Override
    public final void onChanged(Object obj) {
    ProfileFragment profileFragment = this.profileFragment;
    // The value must be an Event carrying a String; any other payload fails a cast with
    // ClassCastException.
    Event<String> event = (Event) obj;

    // Handled events are not skipped, so the last value is painted again whenever this observer
    // re-attaches.
    profileFragment.updateFieldError(profileFragment.neuName, profileFragment.tvNameError, (String) event.getData());

    }

    public NameErrorObserver(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }
}

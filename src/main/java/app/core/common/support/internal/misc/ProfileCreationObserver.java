/*
 * Watches failure events for the profile creation screen. Each non-null event not yet handled
 * hides the loading indicator, then passes the event's data to the fragment's failure handler.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;

public final class ProfileCreationObserver implements Observer {
    public final CreateProfileFragment fragment;

    public ProfileCreationObserver(CreateProfileFragment createProfileFragment) {
        this.fragment = createProfileFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseFragment fragment = this.fragment;
        Event event = (Event) obj;
        if (event != null && !event.isAlreadyHandled()) {
            fragment.hideLoading();
            // The event's data must be a failure response here, or the cast throws.
            fragment.handleFailure((FailureResponse) event.getData());
        }
    }
}

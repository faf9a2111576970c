/*
 * Reacts to the profile view model's editProfileResult stream on the profile screen.
 */
package app.core.shared.lib.common.support;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.profile.ProfileFragment;

import androidx.lifecycle.Observer;

/**
 * A saved edit: the screen leaves edit mode, shows the stored profile and the host refreshes
 * what it shows of the user.
 */
public final class EditProfileResultObserver implements Observer<Event<UserModel>> {
    public final ProfileFragment fragment;

    public EditProfileResultObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<UserModel> event) {
        // Skips events that were already handled (LiveData re-delivers the last value to a new
        // observer), events with a null payload, and a fragment without a view.
        if (event == null || event.isAlreadyHandled() || event.getData() == null || fragment.getView() == null) {
            return;
        }
        // The order is: buttons hide, fields go read-only, then they refill. The user was saved to
        // preferences before this event was posted, so the refill sees the edit.
        fragment.llButtons.setVisibility(View.GONE);
        fragment.showViewMode();
        fragment.populateUserFields();
        fragment.host.refreshProfile();
    }
}

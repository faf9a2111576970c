/*
 * Handles profile error events. The fragment's loading indicator is hidden on every emission. An
 * unhandled failure with code 2001 or 401 is passed to the fragment's unauthorized handler.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.profile.ProfileFragment;

public final class ProfileErrorObserver implements Observer<Object> {

    public final ProfileFragment profileFragment;

    @Override
    public final void onChanged(Object t) {
        BaseFragment fragment = profileFragment;
        Event event = (Event) t;
        fragment.hideLoading();
        // The content is checked for null before the casts. Codes other than 2001 and 401 are
        // ignored.
        if (!event.isAlreadyHandled() && event.peekContent() != null && (((FailureResponse) event.peekContent())
                .getCode() == 2001 || ((FailureResponse) event.peekContent()).getCode() == 401)) {
            fragment.onUnauthorized((FailureResponse) event.peekContent());
        }
    }

    public ProfileErrorObserver(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }
}

/*
 * Observes the view model's profileState and sends a sent code on to the host's
 * number-verification screen.
 */
package app.core.shared.lib.common.support;

import com.sydevan.me.data.model.AddNumberRequest;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.profile.ProfileFragment;

import androidx.lifecycle.Observer;

/**
 * A code was sent to one of the user's numbers: the host opens the code screen for it.
 */
public final class ProfileStateObserver implements Observer<Event<AddNumberRequest>> {
    public final ProfileFragment fragment;

    public ProfileStateObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<AddNumberRequest> event) {
        // The loader is hidden before the handled check, so even a re-delivered event clears it.
        fragment.hideLoader();
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        AddNumberRequest request = event.getData();
        // Number and country code come from the request built in requestOtp, and the fragment
        // supplies the auth mode and the country name. The fragment's simple class name is passed
        // as the last argument.
        fragment.host.openVerifyNumber(request.getPhnNo(), request.getcCode(), fragment.authMode, true,
                false, false, fragment.selectedCountryName, false, ProfileFragment.class.getSimpleName());
    }
}

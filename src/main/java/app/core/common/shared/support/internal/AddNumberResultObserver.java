/*
 * Opens the code screen after the server accepted the number, reading the number and the country
 * from the fragment as they stand at that moment.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.profile.ProfileFragment;
import com.sydevan.me.ui.home.profile.addnumber.AddNumberFragment;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;

import androidx.lifecycle.Observer;

/**
 * The code was sent to the new number: the host opens the code screen for it.
 */
public final class AddNumberResultObserver implements Observer<Event<Result<OtpResponseData>>> {
    public final AddNumberFragment fragment;

    public AddNumberResultObserver(AddNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Result<OtpResponseData>> event) {
        // Without a chosen country there is no code or country to pass, so nothing opens.
        if (event == null || event.isAlreadyHandled() || fragment.selectedValidation == null) {
            return;
        }
        // Event.getData takes the event, then Result.getData reads the payload. A missing payload
        // passes a null code id.
        OtpResponseData data = event.getData().getData();
        // The last argument names the screen to return to: ProfileFragment when opened from the
        // profile, else AddNumberFragment.
        fragment.host.openOtpScreen(fragment.etMobileNumber.getText().toString().trim(),
                fragment.selectedValidation.getDefaultCCode(), data != null ? data.getOtpId() : null,
                false, true, false, fragment.selectedValidation.getCountry(), false,
                fragment.isProfile ? ProfileFragment.class.getSimpleName() : AddNumberFragment.class.getSimpleName());
    }
}

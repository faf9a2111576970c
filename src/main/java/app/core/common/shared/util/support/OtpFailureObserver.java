/*
 * Shows a failure message from OTP verification or resend on the code screen, once per event,
 * tagged with the page name and the view model's source.
 */
package app.core.common.shared.util.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;

/**
 * Shows on the code screen why verifying or resending the code failed, such as a wrong code.
 */
public final class OtpFailureObserver implements Observer<Event<FailureResponse>> {
    public final OTPVerificationFragment fragment;

    public OtpFailureObserver(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        // Handled events are skipped, so a value delivered again after re-subscription does not
        // repeat the message.
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        FailureResponse failure = event.getData();
        // The loader is hidden even when the event carries no failure data.
        fragment.hideLoader();
        if (failure != null) {
            fragment.showErrorMessage(failure.getMessage(), "OtpPage", fragment.viewModel.getSource());
        }
    }
}

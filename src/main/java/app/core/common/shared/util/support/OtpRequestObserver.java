/*
 * Handles the one-shot result of asking for a fresh OTP. For each unhandled event the loader is
 * hidden. A success stores the new otpId on the fragment and restarts the resend timer, and a
 * failure shows its message.
 */
package app.core.common.shared.util.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;

/**
 * Takes a new code requested while the code screen is showing: its id is used for verifying and
 * the resend countdown restarts; a refused request shows the server's message.
 */
public final class OtpRequestObserver implements Observer<Event<Result<OtpResponseData>>> {
    public final OTPVerificationFragment fragment;

    public OtpRequestObserver(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Result<OtpResponseData>> event) {
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        Result<OtpResponseData> result = event.getData();
        fragment.hideLoader();
        if (result.isSuccessful()) {
            // A success without data keeps the old otpId but still restarts the timer.
            if (result.getData() != null) {
                fragment.otpId = result.getData().getOtpId();
            }
            fragment.showResendTimer();
        } else if (result.getFailureResponse() != null) {
            fragment.showErrorMessage(result.getFailureResponse().getMessage(), "OtpPage", fragment.viewModel.getSource());
        }
    }
}

/*
 * Handles the answer to the request that sends a sign-up code by e-mail. An unhandled event hides
 * the progress. Success asks the hosting activity to open code entry, and a refusal shows its
 * message in the hint below the mobile field.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.onboarding.otp.EmailVerificationFragment;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;

/**
 * Once the sign-up code has been sent to the e-mail, the code entry opens for it; a refusal shows
 * the server's message under the field.
 */
public final class OtpStateObserver implements Observer<Event<Result<OtpResponseData>>> {
    public final EmailVerificationFragment fragment;

    public OtpStateObserver(EmailVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Result<OtpResponseData>> event) {
        // Null and handled events return before hideProgress, so a redelivered event leaves the
        // progress as it is.
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        Result<OtpResponseData> result = event.getData();
        fragment.hideProgress();
        if (result.isSuccessful()) {
            // The e-mail comes from fragment.otpRequest, not from the answer; missing data gives a
            // null otp id and a logMeIn of 0.
            OtpResponseData data = result.getData();
            // If the activity does not implement OnBoardingListener, success only hides the
            // progress.
            if (fragment.getActivity() instanceof OnBoardingFragment.OnBoardingListener) {
                ((OnBoardingFragment.OnBoardingListener) fragment.getActivity()).openOtpVerification(true, false, true, true,
                        data != null ? data.getOtpId() : null, fragment.otpRequest.getEmail(), false, "EMAIL",
                        data != null ? data.getLogMeIn() : 0);
            }
        } else if (result.getFailureResponse() != null) {
            // This is reached only when a failure response exists; a refusal without one leaves
            // the hint as it was.
            fragment.tvMobileNoHint.setVisibility(View.VISIBLE);
            fragment.tvMobileNoHint.setText(result.getFailureResponse().getMessage());
        }
    }
}

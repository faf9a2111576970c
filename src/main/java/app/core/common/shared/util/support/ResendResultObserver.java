/*
 * Takes the otp id from a resend: a non-null id replaces fragment.otpId, and the countdown
 * restarts either way.
 */
package app.core.common.shared.util.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;

/**
 * Takes the id of a resent code and restarts the resend countdown.
 */
public final class ResendResultObserver implements Observer<Event<String>> {
    public final OTPVerificationFragment fragment;

    public ResendResultObserver(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<String> event) {
        // Handled events are skipped, so one resend does not restart the timer twice.
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        String otpId = event.getData();
        fragment.hideLoader();
        if (otpId != null) {
            fragment.otpId = otpId;
        }
        fragment.showResendTimer();
    }
}

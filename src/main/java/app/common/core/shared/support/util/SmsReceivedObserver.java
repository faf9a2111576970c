/*
 * Observes codes read from incoming SMS and forwards each one to the OTP screen through
 * fillOtpDigits.
 */
package app.common.core.shared.support.util;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;

/**
 * Fills in a code that arrived by SMS on the code screen, which then submits it.
 */
public final class SmsReceivedObserver implements Observer<String> {
    public final OnBoardingActivity activity;

    public SmsReceivedObserver(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String code) {
        // The fragment is found by its simple class name, so it must have been added under that
        // tag; a code that arrives while the fragment is absent or has no view is dropped.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(OTPVerificationFragment.class.getSimpleName());
        if (code != null && fragment instanceof OTPVerificationFragment && fragment.getView() != null) {
            ((OTPVerificationFragment) fragment).fillOtpDigits(code);
        }
    }
}

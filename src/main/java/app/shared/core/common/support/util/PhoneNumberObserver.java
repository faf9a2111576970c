/*
 * Redraws the dial code and flag beside the mobile number field on each emission. The emitted code
 * is ignored, and the fragment's updateCountryCodeAndFlag does the work.
 */
package app.shared.core.common.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

/**
 * Shows the stored country's dial code and flag beside the mobile number field.
 */
public final class PhoneNumberObserver implements Observer<String> {
    public final OnBoardingFragment fragment;

    public PhoneNumberObserver(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String countryCode) {
        fragment.updateCountryCodeAndFlag();
    }
}

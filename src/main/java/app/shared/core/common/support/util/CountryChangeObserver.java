/*
 * Observes the stored country and, on any change, refreshes the login screen's dial code and flag
 * first and then the mobile number hint; the emitted value itself is never read.
 */
package app.shared.core.common.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

/**
 * Refreshes the login screen's dial code, flag and number hint when the stored country changes.
 */
public final class CountryChangeObserver implements Observer<Object> {
    public final OnBoardingFragment fragment;

    public CountryChangeObserver(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object country) {
        fragment.updateCountryCodeAndFlag();
        fragment.showMobileNoHint();
    }
}

/*
 * Observes the countries data but ignores the value itself. It updates the splash only while the
 * fragment has a view, so changes after that view is gone are skipped.
 */
package common;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

/**
 * Shows the stored country's code and flag on the splash once the countries have loaded.
 */
public final class CountryObserver implements Observer<Object> {
    public final SplashVideoFragment fragment;

    public CountryObserver(SplashVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object countries) {
        if (fragment.getView() != null) {
            fragment.updateCountryInfo();
        }
    }
}

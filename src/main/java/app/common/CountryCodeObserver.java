/*
 * Watches the stored country code and asks the home fragment to reload only when a later, non-null
 * code differs from the last remembered one, ignoring case.
 */
package app.common;

import com.sydevan.me.ui.home.HomeFragment;

import androidx.lifecycle.Observer;

/**
 * Reloads the home screen for a new country when the stored country code changes; the first code
 * seen is only remembered.
 */
public final class CountryCodeObserver implements Observer {
    public final HomeFragment fragment;
    public String countryCode;

    public CountryCodeObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String code = (String) obj;
        // The first non-null code arrives while countryCode is still null, so it never triggers a
        // reload. Changing from "eg" to "EG" does not trigger one either.
        if (code != null && countryCode != null && !code.equalsIgnoreCase(countryCode)) {
            fragment.onCountryChanged(false);
        }
        // A null value leaves the remembered code untouched, so a later non-null code is compared
        // against the last real one.
        if (code != null) {
            countryCode = code;
        }
    }
}

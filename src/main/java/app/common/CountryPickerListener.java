/*
 * Forwards a country picked in the dialog straight to the home fragment's switchCountry, with
 * false and no deep link data.
 */
package app.common;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.home.HomeFragment;

import app.core.common.support.internal.misc.DialogFactory;

/**
 * Switches country from the home screen with no deep link.
 */
public final class CountryPickerListener implements DialogFactory.CountryChangeListener {
    public final HomeFragment fragment;

    public CountryPickerListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCountryChanged(CountrySpecificValidation countrySpecificValidation) {
        // The picked validation is passed through unchanged, with no check for null.
        fragment.switchCountry(countrySpecificValidation, false, null);
    }
}

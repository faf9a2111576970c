/*
 * Forwards the country chosen in the other-country sheet to the home fragment's switchCountry,
 * with false and no deep link data.
 */
package app.common;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.home.HomeFragment;

import app.core.common.support.internal.misc.DialogFactory;

/**
 * Switches to the country picked in the sheet shown for a location in another country.
 */
public final class CountrySwitchCallback implements DialogFactory.CountryChangeListener {
    public final HomeFragment fragment;

    public CountrySwitchCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCountryChanged(CountrySpecificValidation validation) {
        // The validation goes through as received and is not checked for null here.
        fragment.switchCountry(validation, false, null);
    }
}

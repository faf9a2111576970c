/*
 * Country-change listener that passes the chosen country's validation on to the fragment's
 * switchCountry.
 */
package app.common;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.home.HomeFragment;

import app.core.common.support.internal.misc.DialogFactory;

/**
 * Switches to the country picked from the side menu.
 */
public final class SideMenuCountryListener implements DialogFactory.CountryChangeListener {
    public final HomeFragment fragment;

    public SideMenuCountryListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCountryChanged(CountrySpecificValidation validation) {
        // The other two arguments are always false and null for this entry point.
        fragment.switchCountry(validation, false, null);
    }
}

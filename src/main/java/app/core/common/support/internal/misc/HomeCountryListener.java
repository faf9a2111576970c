package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.home.HomeFragment;

/**
 * Switches country from the home screen with no deep link.
 */
public final class HomeCountryListener implements DialogFactory.CountryChangeListener {
    public final HomeFragment fragment;

    public HomeCountryListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCountryValidated(CountrySpecificValidation countrySpecificValidation) {
        fragment.switchCountry(countrySpecificValidation, false, null);
    }
}

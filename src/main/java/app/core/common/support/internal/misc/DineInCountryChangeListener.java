/*
 * Country-picker callback on the dine-in screen. It shows progress, asks the config view model to
 * change the account country, and hands the result to a DineInCountryObserver.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;

/**
 * A country picked on the dine-in screen: the account is switched to it, and the screen then
 * follows the new country.
 */
public final class DineInCountryChangeListener implements DialogFactory.CountryChangeListener {
    public final DineInFragment fragment;

    public DineInCountryChangeListener(DineInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCountryChanged(CountrySpecificValidation validation) {
        fragment.showProgress();
        // The country code is upper-cased before it is sent. The observer is bound to the view
        // lifecycle, so it is dropped when the view is destroyed, and each pick adds its own
        // observer.
        fragment.configVm.changeCountry(validation.getCountry().toUpperCase())
                .observe(fragment.getViewLifecycleOwner(), new DineInCountryObserver(fragment, validation));
    }
}

/*
 * Reacts to a country picked in the chooser dialog. It shows the fragment's progress, asks the
 * fragment's location view model to switch to that country, and hands the result to a
 * CountryConfigObserver.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

public final class ChangeCountryListener implements DialogFactory.CountryChangeListener {
    public final DeliveryPickupFragment fragment;

    public ChangeCountryListener(DeliveryPickupFragment deliveryPickupFragment) {
        this.fragment = deliveryPickupFragment;
    }

    @Override
    public final void onCountryChanged(CountrySpecificValidation countrySpecificValidation) {
        // The observer is bound to getViewLifecycleOwner, so it stops once the fragment's view is
        // destroyed. Calling this while the fragment has no view throws IllegalStateException.
        DeliveryPickupFragment fragment = this.fragment;
        fragment.showProgress();
        // toUpperCase() uses the default locale. Progress is shown before the fetch, and the
        // observer gets both the fragment and the validation result.
        fragment.locationViewModel2.changeCountry(countrySpecificValidation.getCountry().toUpperCase())
                .observe(fragment.getViewLifecycleOwner(), new CountryConfigObserver(fragment, countrySpecificValidation));
    }
}

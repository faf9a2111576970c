/*
 * Turns a country pick into a logged change request and watches that request's result with
 * CountryValidationObserver, tied to the view's lifecycle. Picks with a null country or arriving
 * after the view is gone are dropped.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/**
 * A country picked in the change-country sheet of the delivery map: the account moves there and
 * the map follows (the switch is logged with where it was asked from).
 */
public final class CountrySelectListener implements DialogFactory.CountryChangeListener {
    public final LocationFragment fragment;
    public final String source;

    public CountrySelectListener(LocationFragment fragment, String source) {
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    public void onCountryChanged(CountrySpecificValidation selected) {
        // getViewLifecycleOwner throws when the fragment has no view, so this check must come
        // before the observe call.
        if (selected == null || fragment.getView() == null) {
            return;
        }
        // The current code is read before the change is requested, so the log pairs the old
        // country with the new one.
        fragment.viewModel.logChangeCountry(fragment.viewModel.getCountryCode(), selected.getCountry(), source);
        // The code is upper-cased before the request, so a pick in any case asks for the same
        // country.
        fragment.viewModel.changeCountry(selected.getCountry().toUpperCase())
                .observe(fragment.getViewLifecycleOwner(), new CountryValidationObserver(fragment, selected));
    }
}

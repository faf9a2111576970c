/*
 * Country-picker callback. It shows the loader, asks the view model to change to the picked
 * country in upper case, and observes the result with CarhopCountryObserver.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/**
 * A country picked on the carhop screen: the account is switched to it, and the screen then
 * follows the new country.
 */
public final class CarhopCountryChangeListener implements DialogFactory.CountryChangeListener {
    public final CarhopFragment fragment;

    public CarhopCountryChangeListener(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCountryChanged(CountrySpecificValidation validation) {
        fragment.showLoader();
        // The observer is bound to the view lifecycle owner, so LiveData stops delivering to it
        // once the view is destroyed. It also receives the picked validation.
        fragment.viewModel.changeCountry(validation.getCountry().toUpperCase())
                .observe(fragment.getViewLifecycleOwner(), new CarhopCountryObserver(fragment, validation));
    }
}

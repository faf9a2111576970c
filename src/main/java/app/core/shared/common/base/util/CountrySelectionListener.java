/*
 * Changes the account's country from the saved-address screen, then reloads both address lists for
 * the new country once the change is confirmed.
 */
package app.core.shared.common.base.util;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;

import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.DialogFactory;

/**
 * A country picked from the saved-address screen: the account moves there and the lists are
 * loaded again for it. A refusal leaves everything as it was.
 */
public final class CountrySelectionListener implements DialogFactory.CountryChangeListener {
    public final SavedAddressFragment fragment;

    public CountrySelectionListener(SavedAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountryChanged(CountrySpecificValidation selected) {
        // No country picked, or no view left to update, means nothing is done.
        if (selected == null || fragment.getView() == null) {
            return;
        }
        fragment.viewModel.trackEvent("ChangeCountryOnSavedAddress", selected.getCountry());
        // The server is sent the upper-case code. The observer is tied to the view's lifecycle, so
        // it stops once the view is destroyed.
        fragment.configViewModel.changeCountry(selected.getCountry().toUpperCase())
                .observe(fragment.getViewLifecycleOwner(), user -> {
                    if (user != null) {
                        // A null user means the change did not go through. The code is stored
                        // before both loads because loadRecentAddresses reads the country from the
                        // preferences.
                        AppPreferences.getInstance().setCountryCode(selected.getCountry());
                        fragment.viewModel.loadSavedAddresses();
                        fragment.viewModel.loadRecentAddresses();
                    }
                });
    }
}

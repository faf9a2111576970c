/*
 * Handles the country chosen in the addresses screen's dialog by asking the view model to switch
 * the account's country and watching the answer. Only a non-null user from that switch stores the
 * new country code and reloads the addresses. Otherwise nothing changes.
 */
package app.core.common.shared.base.support;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.home.profile.myaddresses.MyAddressesFragment;

import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.DialogFactory;

/**
 * A country picked on the addresses screen: the account moves there and its addresses load.
 * A refusal leaves everything as it was.
 */
public final class CountryChangeListener implements DialogFactory.CountryChangeListener {
    public final MyAddressesFragment fragment;

    public CountryChangeListener(MyAddressesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountryChanged(CountrySpecificValidation selected) {
        // getViewLifecycleOwner throws while the fragment has no view, so a screen whose view is
        // gone returns here first.
        if (selected == null || fragment.getView() == null) {
            return;
        }
        fragment.viewModel.switchCountry(selected.getCountry().toUpperCase())
                .observe(fragment.getViewLifecycleOwner(), user -> {
                    if (user != null) {
                        AppPreferences.getInstance().setCountryCode(selected.getCountry());
                        fragment.viewModel.fetchAddresses();
                    }
                });
    }
}

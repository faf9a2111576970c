/*
 * Runs when the user update arrives after the account's country switch. It saves the validated
 * country, reloads the config, redraws the flag and no-result text, and re-runs the location check
 * if a pin was placed.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/**
 * The account moved to the country where the pin lies: that country becomes the app's, and the
 * point is checked again under it. A refusal leaves everything as it was.
 */
public final class CountryValidationObserver implements Observer<UserModel> {
    public final LocationFragment fragment;
    public final CountrySpecificValidation validation;

    public CountryValidationObserver(LocationFragment fragment, CountrySpecificValidation validation) {
        this.fragment = fragment;
        this.validation = validation;
    }

    @Override
    public void onChanged(UserModel user) {
        // A null user or a destroyed fragment view ends the call with nothing saved, so no UI is
        // touched once the view is gone.
        if (user == null || fragment.getView() == null) {
            return;
        }
        // As when a country is picked at the start: the country is kept and its config loaded.
        AppPreferences.getInstance().setCountryName(validation.getCountry());
        fragment.viewModel.userLoginHolder.refreshConfig();
        fragment.updateCountryFlag(false);
        fragment.updateNoResultText();
        if (fragment.selectedLatLng != null) {
            fragment.validateLocation();
        }
    }
}

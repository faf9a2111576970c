/*
 * Reacts to the user update that follows a country change on the dine-in screen. It first records
 * the country change in the config view model and hides progress, and a null user shows a generic
 * error. For a user it stores the new country, loads its flag, and resets the city and store
 * pickers and the store selection. It then refreshes the host's header and location. Last, it
 * either reports that dine-in is unavailable in that country or goes on to check the network and
 * retry.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.AddressTypeConfig;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;
import com.ph.egypt.R;

import java.util.Iterator;

public final class DineInCountryObserver implements Observer {
    public final CountrySpecificValidation countryValidation;
    public final DineInFragment fragment;

    public DineInCountryObserver(DineInFragment fragment, CountrySpecificValidation countryValidation) {
        this.fragment = fragment;
        this.countryValidation = countryValidation;
    }

    @Override
    public final void onChanged(Object value) {
        boolean dineInEnabled;
        DineInFragment fragment = this.fragment;
        CountrySpecificValidation countryValidation = this.countryValidation;
        UserModel userModel = (UserModel) value;
        // Runs before the null check, so the change is recorded and the progress hidden even when
        // the update brought no user.
        fragment.configVm.changeCountryWithDetails(fragment.configVm.getCountryCode(), countryValidation.getCountry(), "ChangeCountryOnPickup", "Confirm", false);
        fragment.hideProgress();
        if (userModel != null) {
            AppPreferences.getInstance().setCountryName(countryValidation.getCountry());
            String flagUrl = AppHelper.buildCountryFlagUrl(AppPreferences.getInstance().getFlagBaseUrl(), countryValidation.getCountry());
            ImageLoader.with(fragment.ivFlag.getContext()).load(flagUrl).into(fragment.ivFlag);
            fragment.host.onCountryChanged();
            fragment.canRequestLocation = false;
            // The new country's settings are fetched, as on the pickup screen.
            fragment.configVm.component.refreshConfig();
            fragment.etCityAuto.clearText();
            fragment.etStoreAuto.clearText();
            fragment.etStoreAuto.setAutoCompleteList(null);
            // The selected store is dropped along with the text, so no store from the old country
            // remains.
            fragment.selectedStore = null;
            fragment.etCityAuto.setAutoCompleteList(null);
            fragment.clearStoreSelection();
            if (fragment.isForCheckout) {
                fragment.host.setCheckoutMode(true);
            } else {
                // The cart shows only when at least one in-memory cart item exists.
                fragment.host.setCartVisible(fragment.cartItems != null && fragment.cartItems.size() > 0);
            }
            fragment.host.refreshHeader();
            fragment.host.updateLocation();
            ConfigViewModel viewModel = fragment.configVm;
            if (viewModel != null) {
                // Only the first config of type DINEIN counts; if there is none, dine-in is
                // treated as disabled.
                Iterator<AddressTypeConfig> iterator = AppPreferences.getInstance().getAddressTypeConfigs().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        dineInEnabled = false;
                        break;
                    }
                    AddressTypeConfig config = iterator.next();
                    if (config.getType().equals("DINEIN")) {
                        dineInEnabled = config.isEnable();
                        break;
                    }
                }
                if (!dineInEnabled) {
                    // The notice's callback takes over from here, so the network check below is
                    // skipped.
                    DialogFactory.showCountryChangeNotice(fragment.getActivity(), fragment.getString(R.string.service_unavailable_title, fragment.getString(R.string.dine_in)), fragment.getString(R.string.service_unavailable_message, fragment.getString(R.string.dine_in)), fragment.getString(R.string.ok), new DineInCallback(fragment));
                    return;
                }
            }
            // Reached when dine-in is enabled or when the view model is null.
            fragment.checkNetworkAndRetry();
            return;
        }
        // Shown only when the update brought no user.
        fragment.showError(fragment.getString(R.string.txt_something_went_wrong), "DineInPage", AppPreferences.getInstance().getAppLanguage());
    }
}

/*
 * Reacts to the user result of a country change on the carhop screen. It always records the change
 * through the view model and hides the loader first. On a non-null result it stores the new
 * country, reloads the flag, clears the city and store inputs, reloads pickup locations and resets
 * host state. It then checks the cached address-type configs for carhop support and either shows
 * an unavailable dialog or sets loading. A null result shows a generic error instead.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.AddressTypeConfig;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.ph.egypt.R;

import java.util.Iterator;
import java.util.List;

public final class CarhopCountryObserver
implements Observer {
    public final CarhopFragment fragment;
    public final CountrySpecificValidation countryValidation;

    public CarhopCountryObserver(CarhopFragment carhopFragment, CountrySpecificValidation countrySpecificValidation) {
        this.fragment = carhopFragment;
        this.countryValidation = countrySpecificValidation;
    }

    @Override
    public final void onChanged(Object object) {
        CarhopFragment carhopFragment = this.fragment;
        CountrySpecificValidation countrySpecificValidation = this.countryValidation;
        UserModel userModel = (UserModel)object;
        carhopFragment.viewModel.changeCountryWithDetails(carhopFragment.viewModel.getCountryCode(), countrySpecificValidation.getCountry(), "ChangeCountryOnCarHop", "Confirm", false);
        carhopFragment.hideLoader();
        if (userModel != null) {
            AppPreferences.getInstance().setCountryName(countrySpecificValidation.getCountry());
            String flagUrl = AppHelper.buildCountryFlagUrl(AppPreferences.getInstance().getFlagBaseUrl(), countrySpecificValidation.getCountry());
            ImageLoader.with(carhopFragment.ivFlag.getContext()).load(flagUrl).into(carhopFragment.ivFlag);
            carhopFragment.host.showLoading();
            boolean carhopEnabled = false;
            carhopFragment.useLocationPermission = false;
            carhopFragment.viewModel.component.refreshConfig();
            carhopFragment.viewModel.getRegisteredAddresses().observe(carhopFragment.getViewLifecycleOwner(), new CarhopAddressObserver(carhopFragment));
            carhopFragment.etCityAuto.clear();
            carhopFragment.etCityAuto.setAutoCompleteList(null);
            carhopFragment.etStoreAuto.clear();
            carhopFragment.etStoreAuto.setAutoCompleteList(null);
            carhopFragment.updateViewStoreVisibility(null);
            carhopFragment.clearStoreSelection();
            carhopFragment.clearStoreFields();
            carhopFragment.viewModel.loadPickupLocations();
            carhopFragment.viewModel.pickupLocations.observe(carhopFragment.getViewLifecycleOwner(), ObserverNoOp.INSTANCE);
            // Checkout mode always enables checkout; otherwise scanning is enabled only when the
            // cart has at least one item.
            if (carhopFragment.isForCheckout) {
                carhopFragment.host.setCheckoutEnabled(true);
            } else {
                CarhopFragment.CarhopHost host = carhopFragment.host;
                List<CartTable> cartItems = carhopFragment.cartItems;
                host.setScanEnabled(cartItems != null && cartItems.size() > 0);
            }
            carhopFragment.host.onSessionExpired();
            carhopFragment.host.onLocationError();
            carhopFragment.resetSelection();
            ConfigViewModel viewModel = carhopFragment.viewModel;
            if (viewModel != null) {
                // carhop is enabled only when the PICKUP config has an enabled CARHOP sub type
                configLoop: for (AddressTypeConfig addressTypeConfig : AppPreferences.getInstance().getAddressTypeConfigs()) {
                    if (!addressTypeConfig.getType().equals("PICKUP")) continue;
                    Iterator<AddressSubType> iterator = addressTypeConfig.getSubType().iterator();
                    AddressSubType subType;
                    do {
                        if (!iterator.hasNext()) continue configLoop;
                        subType = iterator.next();
                    } while (!subType.getType().equalsIgnoreCase("CARHOP"));
                    carhopEnabled = subType.isEnable();
                    break;
                }
                // Returning here skips setLoading, so the loading flag is not raised when carhop
                // is unavailable.
                if (!carhopEnabled) {
                    DialogFactory.showCountryChangeNotice(carhopFragment.getActivity(), carhopFragment.getString(R.string.service_unavailable_title, carhopFragment.getString(R.string.carhop)), carhopFragment.getString(R.string.service_unavailable_message, carhopFragment.getString(R.string.carhop)), carhopFragment.getString(R.string.ok), new CarhopDialogListener(carhopFragment));
                    return;
                }
            }
            // When viewModel is null, the carhop check above is skipped as well as this loading
            // call.
            ConfigViewModel loadingViewModel = carhopFragment.viewModel;
            if (loadingViewModel != null) {
                loadingViewModel.setLoading(true);
            }
        } else {
            carhopFragment.showErrorMessage(carhopFragment.getString(R.string.txt_something_went_wrong), "CurbsidePage", AppPreferences.getInstance().getAppLanguage());
        }
    }
}

/*
 * Handles the result of a country switch made from the pickup screen. It first records the switch
 * on the view model and hides the progress indicator. With a user model it then saves the new
 * country, reloads the flag, refreshes config and addresses, clears the store and city inputs,
 * reloads pickup locations and updates the host's checkout, cart and header state. It finally
 * gates the screen on the store pickup setting. A null model only shows a generic error. All state
 * it touches lives on the fragment, its view model and the app-wide preferences.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.AddressTypeConfig;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.ph.egypt.R;

import java.util.Iterator;
import java.util.List;

public final class CountryConfigObserver implements Observer {
    /**
     * Screen whose views, view model and host are updated; every step below reads it from here.
     */
    public final DeliveryPickupFragment fragment;
    /**
     * Source of the picked country, used for the switch request, the saved name and the flag.
     */
    public final CountrySpecificValidation countryValidation;

    /**
     * The value is cast to UserModel, so a non-null value of any other type throws
     * ClassCastException; null passes the cast and takes the error branch.
     */
    @Override
    public final void onChanged(Object userModel) {
        DeliveryPickupFragment fragment = this.fragment;
        CountrySpecificValidation countryValidation = this.countryValidation;
        UserModel userModel2 = (UserModel) userModel;
        SettingsViewModel settingsViewModel = fragment.locationViewModel2;
        // The country change and hideLoader happen for null and non-null models alike. A null
        // model then only shows the error message.
        settingsViewModel.changeCountryWithDetails(settingsViewModel.getCountryCode(), countryValidation.getCountry(), "ChangeCountryOnPickup", "Confirm", false);
        fragment.hideProgress();
        if (userModel2 != null) {
            // The name is saved before the flag is built, and the flag URL joins the stored flag
            // base URL with the new country.
            AppPreferences.getInstance().setCountryName(countryValidation.getCountry());
            String imageID = AppHelper.buildCountryFlagUrl(AppPreferences.getInstance().getFlagBaseUrl(), countryValidation.getCountry());
            ImageLoader.with(fragment.ivFlag.getContext()).load(imageID).into(fragment.ivFlag);
            fragment.host.onCountryChanged();
            fragment.locationPermissionPending = false;
            // The new country's settings are fetched before addresses are re-observed and stores
            // reloaded, so data for the new country replaces the old.
            fragment.locationViewModel2.component.refreshConfig();
            fragment.locationViewModel2.getRegisteredAddresses().observe(fragment.getViewLifecycleOwner(), new UserObserver(fragment));
            // Store and city inputs are emptied and their lists dropped, so no choice from the
            // previous country stays selectable.
            fragment.etStoreAuto.clearText();
            fragment.etCityAuto.clearText();
            fragment.etCityAuto.setAutoCompleteList(null);
            fragment.etStoreAuto.setAutoCompleteList(null);
            fragment.updateStoreViewVisibility(null);
            fragment.clearStoreSelection();
            fragment.resetStoreInput();
            fragment.locationViewModel2.loadPickupLocations();
            // The no-op observer gives the pickup locations data an active observer for the view's
            // lifecycle without reacting to its values.
            fragment.locationViewModel2.pickupLocations.observe(fragment.getViewLifecycleOwner(), ObserverNoOp.INSTANCE);
            // In checkout the host switches to checkout mode. Otherwise the cart shows only for a
            // non-null, non-empty cart list.
            if (fragment.isForCheckout) {
                fragment.host.setCheckoutMode(true);
            } else {
                DeliveryPickupFragment.Host host = fragment.host;
                boolean z = true;
                List<CartTable> list = fragment.cartItems;
                // With two cart rows z stays true and the cart shows; with a null or zero-length
                // list it is false.
                if (list == null || list.size() <= 0) {
                    z = false;
                }
                host.setCartVisible(z);
            }
            fragment.host.refreshHeader();
            fragment.host.updateLocation();
            fragment.resetSelectedStore();
            ConfigViewModel addressViewModel2 = fragment.locationViewModel2;
            if (addressViewModel2 != null) {
                // Store pickup is enabled only when the PICKUP config has an enabled STORE sub type.
                boolean checkState = false;
                // The first STORE sub type, in any case, under a config typed exactly "PICKUP"
                // decides the result, and the labelled break ends both loops. For example, PICKUP
                // with sub types [DELIVERY enabled, STORE disabled] gives false. With no PICKUP
                // config, or no STORE sub type, the result stays false and the dialog shows.
                outer:
                for (AddressTypeConfig key: AppPreferences.getInstance().getAddressTypeConfigs()) {
                    String type = key.getType();
                    if (type.equals("PICKUP")) {
                        Iterator<AddressSubType> it = key.getSubType().iterator();
                        while (it.hasNext()) {
                            AddressSubType addressSubType = it.next();
                            if (addressSubType.getType().equalsIgnoreCase("STORE")) {
                                checkState = addressSubType.isEnable();
                                break outer;
                            }
                        }
                    }
                }
                if (!checkState) {
                    // With store pickup disabled, a dialog is shown and loading is never set.
                    DialogFactory.showCountryChangeNotice(fragment.getActivity(), fragment.getString(R.string.service_unavailable_title, fragment.getString(R.string.pick_up_address)), fragment.getString(R.string.service_unavailable_message, fragment.getString(R.string.pick_up_address)), fragment.getString(R.string.ok), new PickupUnavailableDialogListener(fragment));
                    return;
                }
            }
            // If the view model is null, both the pickup check and the loading flag are skipped.
            ConfigViewModel addressViewModel3 = fragment.locationViewModel2;
            if (addressViewModel3 != null) {
                // The loading flag is set last, after all resets and the new store request.
                addressViewModel3.setLoading(true);
                return;
            }
            return;
        }
        // Reached only for a null model; the message uses the stored app language.
        DeliveryPickupFragment fragment2 = fragment;
        fragment2.showErrorMessage(fragment2.getString(R.string.txt_something_went_wrong), "PickUpPage", AppPreferences.getInstance().getAppLanguage());
    }

    public CountryConfigObserver(DeliveryPickupFragment deliveryPickupFragment, CountrySpecificValidation countrySpecificValidation) {
        this.fragment = deliveryPickupFragment;
        this.countryValidation = countrySpecificValidation;
    }
}

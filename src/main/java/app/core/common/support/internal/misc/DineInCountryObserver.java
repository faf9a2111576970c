package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.AddressTypeConfig;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;
import com.ph.egypt.R;

import java.util.Iterator;

public final class DineInCountryObserver implements ChangeObserver {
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
        fragment.viewModel.changeCountryWithDetails(fragment.viewModel.getSelectedCountry(), countryValidation.getCountry(), "ChangeCountryOnPickup", "Confirm", false);
        fragment.hideProgress();
        if (userModel != null) {
            AppController.getInstance().dataManager.setCountry(countryValidation.getCountry());
            String flagUrl = ImageUrlBuilder.buildFlagUrl(AppController.getInstance().dataManager.getImageBaseUrl(), countryValidation.getCountry());
            ImageLoader.with(fragment.ivFlag.getContext()).load(flagUrl).into(fragment.ivFlag);
            fragment.host.resetSelection();
            fragment.isStoreSelected = false;
            fragment.viewModel.getStores().observe(fragment.getViewLifecycleOwner(), new DineInStoresObserver(fragment));
            // Stores are reset twice, and a new observer is attached both before and after the
            // reset. Each call to observe adds another DineInStoresObserver.
            fragment.viewModel.repository.resetStores();
            fragment.viewModel.repository.resetStores();
            fragment.viewModel.getStores().observe(fragment.getViewLifecycleOwner(), new DineInStoresObserver(fragment));
            fragment.etCityAuto.clearText();
            fragment.etStoreAuto.clearText();
            fragment.etStoreAuto.setAutoCompleteList(null);
            fragment.setSelectedStore(null);
            fragment.etCityAuto.setAutoCompleteList(null);
            fragment.clearStoreDetails();
            fragment.refreshCities();
            fragment.viewModel.fetchCities();
            fragment.viewModel.getCartCount().observe(fragment.getViewLifecycleOwner(), DineInCartObserver.INSTANCE);
            if (fragment.isEditMode) {
                fragment.host.setProceedEnabled(true);
            } else {
                // Cart actions are enabled only when at least one in-memory cart item exists.
                fragment.host.setCartEnabled((fragment.cartItems == null || fragment.cartItems.size() <= 0) ? false : true);
            }
            fragment.host.refreshToolbar();
            fragment.host.updateTitle();
            fragment.refreshViews();
            DineInViewModel viewModel = fragment.viewModel;
            if (viewModel != null) {
                // The first DINEIN entry decides; if none exists, dine-in counts as disabled.
                // getValue() must not be null here.
                Iterator<AddressTypeConfig> iterator = viewModel.repository.appConfig.addressTypeConfigs.getValue().iterator();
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
                    // When dine-in is disabled, a dialog is shown and stores are not loaded.
                    DialogFactory.showInfoDialog(fragment.getActivity(), AppUtils.getUnavailableTitle(fragment.getString(R.string.dine_in)), AppUtils.getUnavailableMessage(fragment.getString(R.string.dine_in)), fragment.getString(R.string.ok), new DineInDisabledListener(fragment));
                    return;
                }
            }
            DineInViewModel currentViewModel = fragment.viewModel;
            if (currentViewModel != null) {
                currentViewModel.loadStores(true);
                return;
            }
            return;
        }
        // A null user model means the country change failed.
        fragment.showError(fragment.getString(R.string.txt_something_went_wrong), "DineInPage", AppController.getInstance().dataManager.getLanguage());
    }
}

/*
 * Observer for the result of a country change on the drive-thru screen. It records the change,
 * hides loading, and then either reports failure or saves the new country, clears every store
 * choice and list, and reloads pickup locations.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;

/**
 * After a country change asked on the drive-thru screen: the new country's flag is shown and its
 * drive-thru stores are loaded; a refused change is reported.
 */
public final class DriveThruStoresObserver implements Observer {
    public final DriveThruFragment fragment;
    public final CountrySpecificValidation validation;

    public DriveThruStoresObserver(DriveThruFragment fragment, CountrySpecificValidation validation) {
        this.fragment = fragment;
        this.validation = validation;
    }

    @Override
    public final void onChanged(Object obj) {
        UserModel user = (UserModel) obj;
        // This runs before the null check, so the change is recorded whether or not it succeeded.
        // It also runs before setCountryCode below replaces the saved country.
        fragment.storeViewModel.changeCountryWithDetails(fragment.storeViewModel.getCountryCode(), validation.getCountry(), "ChangeCountryOnDriveThru", "Confirm", false);
        fragment.hideLoading();
        // A null user means the change failed: an error is shown and nothing else is changed, so
        // the old country and store stay.
        if (user == null) {
            fragment.showErrorMessage(fragment.getString(com.ph.egypt.R.string.txt_something_went_wrong), "DriveThruPage", AppPreferences.getInstance().getAppLanguage());
            return;
        }
        AppPreferences.getInstance().setCountryCode(validation.getCountry());
        // Both the selection and the text and lists of both fields are wiped, so no store from the
        // old country can survive the reload.
        fragment.selectedStore = null;
        fragment.clearStoreSelection();
        fragment.etCityAuto.clearText();
        fragment.etStoreAuto.clearText();
        fragment.etStoreAuto.setAutoCompleteList(null);
        fragment.etCityAuto.setAutoCompleteList(null);
        fragment.updateStoreViewVisibility(null);
        fragment.storeViewModel.loadPickupLocations();
    }
}

/*
 * Completes a country switch started from the home screen once the user for the new country
 * arrives. A non-null user commits the switch, and null shows a generic error; loading is hidden
 * first in both cases. Committing sets the currency, tracks the change twice, stores the new
 * country's default menu, and refreshes the home, the saved store and the config. When navigate is
 * set, it then returns to the home and either follows the pending intent link or reloads home
 * data.
 */
package app.core.common.support.internal.misc;

import android.content.Intent;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.HomeFragment;
import com.ph.egypt.R;

public final class HomeCountryChangeObserver implements Observer {
    public final HomeFragment fragment;
    public final CountrySpecificValidation validation;
    public final boolean navigate;
    public final Intent intent;

    public HomeCountryChangeObserver(HomeFragment homeFragment, CountrySpecificValidation countrySpecificValidation, boolean navigate, Intent intent) {
        this.fragment = homeFragment;
        this.validation = countrySpecificValidation;
        this.navigate = navigate;
        this.intent = intent;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment fragment = this.fragment;
        CountrySpecificValidation validation = this.validation;
        boolean navigate = this.navigate;
        Intent intent = this.intent;
        // An unchecked cast: the observed LiveData must carry a UserModel, or this throws
        // ClassCastException.
        UserModel userModel = (UserModel) obj;
        fragment.hideLoading();
        if (userModel != null) {
            AppPreferences.getInstance().setCurrency(validation.getCurrency());
            HomeViewModel baseViewModel = fragment.homeMainViewModel;
            // Two analytics calls run: the view model's country-change event here, and the menu
            // switch below.
            baseViewModel.trackCountryChange(baseViewModel.getScreenName(), validation.getCountry(), "ChangeCountryDialogOnHome", "Confirm", false);
            HomeViewModel homeViewModel = fragment.homeMainViewModel;
            String screenName = homeViewModel.getScreenName();
            String country = validation.getCountry();
            // This is read before saveMenuIds overwrites the menu ids, so it is the menu being
            // left, for example 12_3 before the switch and 7_1 after it.
            String currentMenu = AppPreferences.getInstance().getMenuId() + "_" + AppPreferences.getInstance().getMenuTempId();
            String defaultMenu = validation.getDefaultMenuId() + "_" + validation.getDefaultMenuTempId();
            AnalyticsTracker.trackCountrySwitch(screenName, country, currentMenu, defaultMenu);
            // The home takes the new country's default menu and settings; the place saved in the
            // country left behind is dropped and the home asks for one.
            homeViewModel.repository2.saveMenuIds(validation.getDefaultMenuId(), validation.getDefaultMenuTempId());
            AppPreferences.getInstance().clearSavedAddress();
            fragment.resetHomeForCountry(validation.getCountry());
            fragment.refreshSavedStore();
            homeViewModel.userLoginHolder.refreshConfig();
            // getActivity is null once the fragment is detached, so navigation is skipped then,
            // while the settings saved above still change.
            if (navigate && fragment.getActivity() != null) {
                // The back stack is popped only when the full-menu container is not already
                // showing a HomeFragment.
                if (!(fragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container) instanceof HomeFragment)) {
                    fragment.getActivity().getSupportFragmentManager()
                            .popBackStack(fragment.getActivity().getSupportFragmentManager().getBackStackEntryAt(0).getName(), 1);
                }
                // An intent link takes priority, and loadHomeData(false, false) runs only when
                // there is none.
                if (intent != null) {
                    fragment.handleIntentLink(intent);
                } else {
                    fragment.loadHomeData(false, false);
                }
            }
        } else {
            fragment.showErrorDialog(fragment.getString(R.string.txt_something_went_wrong), "homePage", AppPreferences.getInstance().getLanguage());
        }
    }
}

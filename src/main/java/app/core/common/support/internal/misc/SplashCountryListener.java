/*
 * Applies a country picked in the change-country dialog on the splash screen. It clears session
 * data and logs the switch twice, once as an analytics event and once through the tracker. It then
 * flags a first launch, saves the new country, refreshes config and updates the fragment's country
 * info.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

import common.SplashViewModel;

public final class SplashCountryListener implements DialogFactory.CountryChangeListener {
    public final SplashVideoFragment fragment;

    public SplashCountryListener(SplashVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCountryChanged(CountrySpecificValidation countrySpecificValidation) {
        SplashVideoFragment fragment2 = fragment;
        fragment2.viewModel.repository.clearSessionData();
        SplashViewModel viewModel = fragment2.viewModel;
        // Read before the new country is saved below; keep these reads ahead of setCountryName.
        String oldCountry = viewModel.getCurrentCountry();
        String originCountry = countrySpecificValidation.getCountry();

        viewModel.repository.logAnalyticsEvent("ChangeCountry",
                "ChangeCountryDialogOnWelcome", "Done", oldCountry, originCountry, false);


        SplashViewModel viewModel2 = fragment2.viewModel;
        String oldCountry2 = viewModel2.getCurrentCountry();
        String originCountry2 = countrySpecificValidation.getCountry();

        // Menu ids are logged as menuId_menuTempId, e.g. 12 and 3 give 12_3; the destination pair
        // comes from the chosen country's defaults.
        String menuId = AppPreferences.getInstance().getMenuId() + "_"
                + AppPreferences.getInstance().getMenuTempId();
        String destinationId = countrySpecificValidation.getDefaultMenuId() + "_"
                + countrySpecificValidation.getDefaultMenuTempId();

        AnalyticsTracker.trackCountrySwitch(oldCountry2, originCountry2, menuId, destinationId);
        AppPreferences.getInstance().setFirstLaunch(true);
        AppComponent.getInstance().preferences.setCountryName(countrySpecificValidation.getCountry());
        fragment2.viewModel.repository.refreshConfig();
        fragment2.updateCountryInfo();
    }
}

package app.core.common.support.internal.misc;

import android.location.Location;

import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.ui.home.HomeFragment;

import java.util.Objects;

public final class CountryDetectionListener implements Observer {
    public final HomeFragment fragment;
    public final Location location;

    public CountryDetectionListener(HomeFragment homeFragment, Location location) {
        this.fragment = homeFragment;
        this.location = location;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        Location location = this.location;
        StringPair stringPair = (StringPair) obj;
        Objects.requireNonNull(homeFragment);
        if (!StringUtils.isNullOrEmpty(stringPair.first)) {
            if (stringPair.second.equalsIgnoreCase(AppPreferences.getInstance().getCountryCode())) {
                SavedAddress address = homeFragment.homeMainViewModel.getSavedAddress();
                if (address == null || AppSettingsNavigator.isTimeElapsed(address.getTime(), homeFragment.homeMainViewModel.dataRepository.getAddressValidity())) {
                    if (homeFragment.homeMainViewModel.shouldFetchAddress()) {
                        homeFragment.homeMainViewModel.getAddressFromLocation(location).observe(homeFragment, new LocationResultObserver(homeFragment, location));
                    } else {
                        homeFragment.updateLocationAddress(location.getLatitude(), location.getLongitude(), "", true);
                    }
                }
            } else if (AppHelper.findCountryByShortName(stringPair.second) != null) {
                if (CountryPreferences.instance == null) {
                    CountryPreferences.instance = new CountryPreferences(null);
                }
                CountryPreferences preferences = CountryPreferences.instance;
                if (preferences == null) {
                    NullChecks.throwUninitializedProperty("instance");
                    throw null;
                }
                long lastPromptTime = preferences.getLastPromptTime();
                if (CountryPreferences.instance == null) {
                    CountryPreferences.instance = new CountryPreferences(null);
                }
                CountryPreferences currentPreferences = CountryPreferences.instance;
                if (currentPreferences == null) {
                    NullChecks.throwUninitializedProperty("instance");
                    throw null;
                }
                if (AppSettingsNavigator.isTimeElapsed(lastPromptTime, currentPreferences.getPromptInterval())) {
                    HomeMainViewModel viewModel = homeFragment.homeMainViewModel;
                    viewModel.changeCountryWithDetails(viewModel.getCountryCode(), AppHelper.findCountryByShortName(AppPreferences.getInstance().getCountryCode()).getCountry(), "ChangeCountryDialogOnHome", "LocationAutoDetected", false);
                    homeFragment.showChangeCountrySheet(AppHelper.findCountryByShortName(stringPair.second), stringPair);
                }
            }
        }
    }
}

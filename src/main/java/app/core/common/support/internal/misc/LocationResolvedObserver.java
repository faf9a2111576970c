/*
 * Handles the country detected for the home screen's location, given as a pair of a non-empty
 * first value and a country code. A match with the app's country refreshes the address when none
 * is saved or the saved one is past the location TTL. Another known country offers the
 * change-country sheet once the switch interval since the last prompt has passed.
 */
package app.core.common.support.internal.misc;

import android.location.Location;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.ui.home.HomeFragment;

import java.util.Objects;

import app.common.DetectedCountry;
import app.common.LocationAddressObserver;

public final class LocationResolvedObserver implements Observer {
    public final HomeFragment fragment;
    public final Location location;

    public LocationResolvedObserver(HomeFragment homeFragment, Location location) {
        this.fragment = homeFragment;
        this.location = location;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        Location location = this.location;
        StringPair stringPair = (StringPair) obj;
        // Throws NullPointerException at once if the observer was built without a fragment.
        Objects.requireNonNull(homeFragment);
        if (!StringUtils.isNullOrEmpty(stringPair.first)) {
            if (stringPair.second.equalsIgnoreCase(AppPreferences.getInstance().getCountryCode())) {
                SavedAddress address = homeFragment.homeMainViewModel.getSavedAddress();
                if (address == null || AppSettingsNavigator.isExpired(address.getTime(), homeFragment.homeMainViewModel.repository2.getLocationTtl())) {
                    // With the location check on, the address is looked up and observed; otherwise
                    // the raw coordinates go straight to onAddressFetched without address text.
                    if (AppPreferences.getInstance().isLocationCheckEnabled()) {
                        homeFragment.homeMainViewModel.fetchAddressFromLocation(location).observe(homeFragment, new LocationAddressObserver(homeFragment));
                    } else {
                        homeFragment.onAddressFetched(location.getLatitude(), location.getLongitude(), "", true, null);
                    }
                }
            } else if (AppHelper.findCountryByShortName(stringPair.second) != null) {
                // The preferences singleton is created on first use; the helper below throws while
                // it is null, so the line after it is never reached.
                if (CountryPreferences.instance == null) {
                    CountryPreferences.instance = new CountryPreferences(null);
                }
                CountryPreferences preferences = CountryPreferences.instance;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                long lastPromptTime = preferences.getChangeCountryTime();
                if (CountryPreferences.instance == null) {
                    CountryPreferences.instance = new CountryPreferences(null);
                }
                CountryPreferences currentPreferences = CountryPreferences.instance;
                if (currentPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                // Asks again only when the time since the last prompt exceeds the switch interval.
                if (AppSettingsNavigator.isExpired(lastPromptTime, currentPreferences.getCountrySwitchIntervalMinutes())) {
                    HomeViewModel viewModel = homeFragment.homeMainViewModel;
                    // The change is tracked from the current country to the stored code's country
                    // before the sheet opens.
                    viewModel.trackCountryChange(viewModel.getCurrentCountry(), AppHelper.findCountryByShortName(AppPreferences.getInstance().getCountryCode()).getCountry(), "ChangeCountryDialogOnHome", "LocationAutoDetected", false);
                    homeFragment.showChangeCountrySheet(AppHelper.findCountryByShortName(stringPair.second), new DetectedCountry(stringPair.second));
                }
            }
        }
    }
}

/*
 * Handles a country change on the profile creation screen. When a non-empty access token is
 * stored, it shows progress and fetches that country's config, leaving the rest to
 * CountryConfigObserver on the view lifecycle. Without a token it applies the country's validation
 * rules at once, passing false.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;

import java.util.Objects;

public final class CountryValidationCallback implements DialogFactory.CountryChangeListener {
  public final CreateProfileFragment fragment;

  public CountryValidationCallback(CreateProfileFragment createProfileFragment) {
    this.fragment = createProfileFragment;
  }

  @Override
  public final void onCountryChanged(CountrySpecificValidation countrySpecificValidation) {
    CreateProfileFragment fragment = this.fragment;
    Objects.requireNonNull(fragment);
    if (AppPreferences.getInstance().preferences.getString("access_token", "").length() > 0) {
      fragment.showProgress();
      fragment.viewModel.getCountryConfig(countrySpecificValidation.getCountry()).observe(fragment.getViewLifecycleOwner(), new CountryConfigObserver(fragment, countrySpecificValidation));
    } else {
      fragment.applyCountryValidation(countrySpecificValidation, false);
    }
  }
}

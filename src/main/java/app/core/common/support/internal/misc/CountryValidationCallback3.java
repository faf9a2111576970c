/*
 * Handles the country chosen in the country-change dialog shown on login: it logs the choice, then
 * either changes the country through the view model behind a progress dialog or applies it locally
 * at once.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragmentKFC;

public final class CountryValidationCallback3 implements DialogFactory.CountryChangeListener {
    public final OnBoardingFragmentKFC fragment;

    @Override
    public final void onCountryChanged(CountrySpecificValidation validation) {
        OnBoardingFragmentKFC fragment = this.fragment;
        // A null selection does nothing, not even logging.
        if (validation != null) {
            OnBoardingViewModel viewModel = fragment.viewModel;
            viewModel.logEvent(viewModel.getScreenName(), validation.getCountry(), "ChangeCountryDialogOnLogin", "Done", false);
            // Mode 1 asks the view model to change the country and lets CountryChangeObserver
            // handle the result on the fragment's view lifecycle; any other mode flags the change
            // in preferences and updates the fragment straight away.
            if (ConfigManager.getInstance().config.getCountryChangeMode() == 1) {
                fragment.showProgressDialog();
                fragment.viewModel.changeCountry(validation.getCountry())
                        .observe(fragment.getViewLifecycleOwner(), new CountryChangeObserver(fragment, validation));
            } else {
                PrefManager.getInstance().setCountryChanged(true);
                fragment.onCountryChanged(validation);
            }
        }
    }

    public CountryValidationCallback3(OnBoardingFragmentKFC fragment) {
        this.fragment = fragment;
    }
}

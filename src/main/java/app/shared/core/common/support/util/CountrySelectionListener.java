/*
 * Adapts the country sheet's callback to the login screen: the picked country's validation data is
 * passed, as it came and unchecked, to the fragment's onCountrySelected.
 */
package app.shared.core.common.support.util;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

import app.core.common.support.internal.misc.DialogFactory;

/**
 * Applies a country picked in the login screen's country sheet.
 */
public final class CountrySelectionListener implements DialogFactory.CountryChangeListener {
    public final OnBoardingFragment fragment;

    public CountrySelectionListener(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountryChanged(CountrySpecificValidation validation) {
        fragment.onCountrySelected(validation);
    }
}

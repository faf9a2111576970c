/*
 * The defaults chain: onResult hands the result to onCountrySelected, whose default ignores it, so
 * overriding onResult bypasses onCountrySelected. Only dismiss must be implemented.
 */
package app.core.common.support.internal.misc;

import com.torlevex.countrymanager.model.CountriesData;

/**
 * Told which country was picked in the country chooser, and when the chooser should close. A
 * listener overrides onResult or onCountrySelected; the picker calls onResult.
 */
public interface CountryResultCallback {

    default void onResult(CountriesData result) {
        onCountrySelected(result);
    }

    default void onCountrySelected(CountriesData result) {
    }

    void dismiss();
}

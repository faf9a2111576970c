/*
 * Confirm button of the change-country sheet. It reads the adapter's selectedCountry at click time
 * and hands it to the change-country listener, which closes the sheet and applies the choice.
 */
package app.common;

import android.view.View;


/**
 * Confirms the country picked in the change-country sheet.
 */
public final class ConfirmCountryClickListener implements View.OnClickListener {
    public final ChangeCountryListener listener;
    public final CountryAdapter adapter;

    public ConfirmCountryClickListener(ChangeCountryListener listener, CountryAdapter adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        listener.onCountrySelected(adapter.selectedCountry);
    }
}

/*
 * Forwards the country picked in the chooser to the add-number fragment, applying its rules and
 * then refreshing the number hint.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.home.profile.addnumber.AddNumberFragment;

import app.core.common.support.internal.misc.DialogFactory;

/**
 * A country picked in the chooser: its code, length and flag apply to the number field.
 */
public final class CountrySelectedListener implements DialogFactory.CountryChangeListener {
    public final AddNumberFragment fragment;

    public CountrySelectedListener(AddNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountryChanged(CountrySpecificValidation validation) {
        fragment.applyCountryValidation(validation);
        // Runs after the rules are applied, so the hint reflects the newly chosen country.
        fragment.updateMobileNoHint();
    }
}

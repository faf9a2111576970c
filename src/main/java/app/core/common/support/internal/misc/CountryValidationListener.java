/*
 * Handles a dialog's buttons for a country-specific number check. Confirming shows progress on the
 * fragment and starts observing the country details for the validation's country. Dismissing does
 * nothing.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.home.profile.addnumber.AddNumberFragment;

public class CountryValidationListener implements DialogFactory.DialogActionListener {
    public final AddNumberFragment fragment;
    public final CountrySpecificValidation validation;

    public CountryValidationListener(AddNumberFragment fragment, CountrySpecificValidation validation) {
        this.fragment = fragment;
        this.validation = validation;
    }

    @Override
    public void onConfirm() {
        onCountrySelected();
    }

    /**
     * The observation is tied to the fragment's view lifecycle, so this must run while the
     * fragment's view exists; the observer is then removed with that view.
     */
    public void onCountrySelected() {
        fragment.showProgress();
        fragment.addNumberViewModel.getCountryDetails(validation.getCountry())
                .observe(fragment.getViewLifecycleOwner(), new CountryDetailsObserver(fragment, validation));
    }

    @Override
    public void onDismiss() {
        onCancel();
    }

    public void onCancel() {

    }
}

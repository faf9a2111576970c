/*
 * Turns a ValidationError on the mobile-number field into the fragment's error text; the view
 * model maps the error to its message.
 */
package app.shared.core.common.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

/**
 * Shows why the typed mobile number was refused (empty, or not a number of the country).
 */
public final class ValidationErrorObserver implements Observer<ValidationError> {
    public final OnBoardingFragment fragment;

    public ValidationErrorObserver(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ValidationError error) {
        // The loading state is cleared first, so the error does not appear under a spinner.
        fragment.hideLoading();
        fragment.showMobileNoError(fragment.viewModel.getValidationMessage(error));
    }
}

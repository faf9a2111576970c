/*
 * Dialog listener that, on confirm, starts the code request for the fragment's chosen country and
 * number.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.ui.home.profile.addnumber.AddNumberFragment;

import app.core.common.support.internal.misc.DialogFactory;

/**
 * The user confirmed the number: a code is asked for it. Editing it again needs nothing.
 */
public final class ConfirmNumberListener implements DialogFactory.DialogActionListener {
    public final AddNumberFragment fragment;

    public ConfirmNumberListener(AddNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // The number is read again from the field and trimmed, in the same way as when it was
        // validated.
        fragment.addNumberViewModel.addNumber(fragment.selectedValidation,
                fragment.etMobileNumber.getText().toString().trim());
    }
}

/*
 * Text watcher on the profile's e-mail field that pairs clearing its error with an immediate
 * re-check.
 */
package app.core.shared.lib.common.support;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.home.profile.ProfileFragment;

/**
 * Any edit of the e-mail clears its error; the fields are checked again after each change.
 */
public final class EmailWatcher implements TextWatcher {
    public final ProfileFragment fragment;

    public EmailWatcher(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The error is cleared on each change, then afterTextChanged re-validates and
        // validateProfile posts a fresh emailError. An address that is still invalid therefore
        // shows its error again straight away.
        fragment.updateFieldError(fragment.neuEmail, fragment.tvEmailError, null);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The name is read from its field and the e-mail from the edited text, and both are
        // trimmed.
        fragment.profileViewModel.validateProfile(fragment.etName.getText().toString().trim(),
                editable.toString().trim());
    }
}

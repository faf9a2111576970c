/*
 * Watches the profile name field. Each text change clears the name error, and after every edit the
 * name and the trimmed email are passed to the view model for validation.
 */
package app.core.common.support.internal.misc;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.home.profile.ProfileFragment;

public class ProfileNameWatcher implements TextWatcher {
    public final ProfileFragment fragment;

    public ProfileNameWatcher(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    public void onTextChanged(CharSequence s, int i, int i2, int i3) {
        this.fragment.updateFieldError(this.fragment.neuName, this.fragment.tvNameError, null);
    }

    public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    public void afterTextChanged(Editable editable) {
        // The email is trimmed here, while the name is read through ViewUtils.getText.
        this.fragment.profileViewModel.validateProfile(ViewUtils.getText(this.fragment.etName), this.fragment.etEmail.getText().toString().trim());
    }
}

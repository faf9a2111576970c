/*
 * Keyboard-action handler for the profile's e-mail field. Actions other than Done pass through
 * untouched.
 */
package app.core.shared.lib.common.support;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sydevan.me.ui.home.profile.ProfileFragment;

/**
 * "Done" on the e-mail field closes the keyboard and checks both fields.
 */
public final class EmailEditorActionListener implements TextView.OnEditorActionListener {
    public final ProfileFragment fragment;

    public EmailEditorActionListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.hideKeyboard();
            fragment.profileViewModel.validateProfile(fragment.etName.getText().toString().trim(),
                    fragment.etEmail.getText().toString().trim());
        }
        // Returning false leaves the action unconsumed, so the editor's default handling for Done
        // still runs.
        return false;
    }
}

/*
 * Editor-action handler for the profile's name field.
 */
package app.core.shared.lib.common.support;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sydevan.me.ui.home.profile.ProfileFragment;

/**
 * "Next" on the name field moves on to the e-mail field.
 */
public final class NameEditorActionListener implements TextView.OnEditorActionListener {
    public final ProfileFragment fragment;

    public NameEditorActionListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            // Only Next is acted on, and focus is moved to the e-mail field explicitly.
            fragment.etEmail.requestFocus();
        }
        // Returning false leaves the action unconsumed, so the editor's own handling still runs
        // after the focus request.
        return false;
    }
}

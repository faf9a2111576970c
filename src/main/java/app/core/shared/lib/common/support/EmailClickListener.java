/*
 * Click handler for the profile's e-mail field that turns its cursor back on. It requests no focus
 * and opens no keyboard itself.
 */
package app.core.shared.lib.common.support;

import android.view.View;

import com.sydevan.me.ui.home.profile.ProfileFragment;

/**
 * A tap on the e-mail field shows its cursor again after the keyboard was closed.
 */
public final class EmailClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public EmailClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.etEmail.setCursorVisible(true);
    }
}

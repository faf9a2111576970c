/*
 * Tap handler that calls showAddNumber(true) on the profile fragment's host, reading host at tap
 * time rather than at construction.
 */
package app.core.shared.lib.common.support;

import android.view.View;

import com.sydevan.me.ui.home.profile.ProfileFragment;

/**
 * The "add number" link under the last number of the edit rows opens the add-number screen.
 */
public final class AddNumberClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public AddNumberClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.host.showAddNumber(true);
    }
}

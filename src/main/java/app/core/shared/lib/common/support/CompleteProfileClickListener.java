/*
 * Tap handler that makes the same showAddNumber(true) call on the host as AddNumberClickListener,
 * so both entry points open the screen the same way.
 */
package app.core.shared.lib.common.support;

import android.view.View;

import com.sydevan.me.ui.home.profile.ProfileFragment;

/**
 * The "add your number" row a profile without numbers shows opens the add-number screen.
 */
public final class CompleteProfileClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public CompleteProfileClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.host.showAddNumber(true);
    }
}

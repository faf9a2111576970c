/*
 * Observes the profile fetch. The emitted list itself is never read; the emission only signals
 * that the fetch has finished.
 */
package app.core.shared.lib.common.support;

import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.profile.ProfileFragment;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * The profile came back (or failed, as null): the loader goes and the fields show what is stored.
 */
public final class ProfileFetchObserver implements Observer<List<UserModel>> {
    public final ProfileFragment fragment;

    public ProfileFetchObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<UserModel> profiles) {
        // Loading is cleared even when the view is gone, so the flag never stays true. The fields
        // are refilled only while the view exists.
        fragment.profileViewModel.loading.setValue(Boolean.FALSE);
        if (fragment.getView() != null) {
            fragment.populateUserFields();
        }
    }
}

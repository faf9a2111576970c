/*
 * Hides the profile screen's progress on each emitted Boolean. Save is enabled only when the value
 * is true.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.ui.home.profile.ProfileFragment;

public final class ProfileButtonObserver implements Observer {
    public final ProfileFragment fragment;

    @Override
    public final void onChanged(Object o) {
        ProfileFragment fragment = this.fragment;
        Boolean haveImage1 = (Boolean) o;
        fragment.hideProgress();
        if (haveImage1) {
            fragment.btSave.setEnabled(true);
        } else {
            fragment.btSave.setEnabled(false);
        }
    }

    public ProfileButtonObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }
}

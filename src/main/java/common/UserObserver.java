/*
 * Observer of the guest login's user on the splash video fragment. It always hides the progress.
 * With a user, it hands the fragment's arguments home when fromDeepLink is set, or otherwise
 * reports the splash as finished.
 */
package common;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

/**
 * Leaves the splash once a guest login has given a user: home with the opening link's data when
 * the login came from a link, else home as usual.
 */
public final class UserObserver implements Observer<UserModel> {
    public final SplashVideoFragment fragment;

    public UserObserver(SplashVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(UserModel user) {
        fragment.hideProgress();
        // A null user, meaning a failed login, only hides the progress and leaves the splash
        // showing.
        if (user == null) {
            return;
        }
        if (fragment.fromDeepLink) {
            fragment.callbacks.onNavigateWithArgs(fragment.getArguments());
        } else {
            fragment.callbacks.onSplashFinished();
        }
    }
}

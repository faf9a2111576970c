/*
 * Observer of the link answer on the splash activity. It wraps a successful answer's data as
 * redirect_action in a bundle. A logged-in user is then sent on with that bundle, and anyone else
 * gets SplashVideoFragment with the same bundle as its arguments.
 */
package common;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.DeeplinkAction;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;
import com.ph.egypt.R;

/**
 * Routes the splash once the server has said what the opening link is: a logged-in user goes home
 * with the link's action, anyone else gets the welcome screen first.
 */
public final class SplashStateObserver implements Observer<Result<DeeplinkAction>> {
    public final SplashActivity activity;

    public SplashStateObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Result<DeeplinkAction> result) {
        Bundle bundle = new Bundle();
        // A null, failed or empty result still routes the user, only with an empty bundle.
        if (result != null && result.isSuccessful() && result.getData() != null) {
            bundle.putParcelable("redirect_action", result.getData());
        }
        if (activity.splashViewModel.isLoggedIn()) {
            activity.onNavigateWithArgs(bundle);
        } else {
            SplashVideoFragment fragment = new SplashVideoFragment();
            fragment.setArguments(bundle);
            // The fragment replaces whatever is in fl_container, tagged with its simple class
            // name.
            activity.replaceFragmentWithoutAnimation(R.id.fl_container, fragment, SplashVideoFragment.class.getSimpleName());
        }
    }
}

/*
 * Sets the splash flag in the fragment's view model to true; observers of that flag bring up the
 * intro. If the view model is not yet set, the run does nothing.
 */
package common;

import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

/**
 * Brings up the welcome intro once the splash video has run for a while.
 */
public final class IntroRunnable implements Runnable {
    public final SplashVideoFragment fragment;

    public IntroRunnable(SplashVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.viewModel != null) {
            fragment.viewModel.splashLiveData.setValue(true);
        }
    }
}

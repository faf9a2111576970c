/*
 * Shows login failures only while this login fragment is the one in R.id.fl_container. Otherwise,
 * or when the event is null or already handled, nothing happens, and the loader is not even
 * hidden.
 */
package app.shared.core.common.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.ph.egypt.R;

import app.core.common.support.internal.misc.AppPreferences;

/**
 * Shows on the login screen why a guest, Google or Facebook login failed.
 */
public final class LoginFailureObserver implements Observer<Event<FailureResponse>> {
    public final OnBoardingFragment fragment;

    public LoginFailureObserver(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        // A screen shown over this one (the code screen) shows its own failures.
        if (event == null || event.isAlreadyHandled() || fragment.getActivity() == null
                || fragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_container) != fragment) {
            return;
        }
        // Past the guard, the loader is hidden even when the event carries no failure. The message
        // is shown with the "LoginPage" tag and the stored language.
        FailureResponse failure = event.getData();
        fragment.hideLoading();
        if (failure != null) {
            fragment.showErrorMessage(failure.getMessage(), "LoginPage", AppPreferences.getInstance().getLanguage());
        }
    }
}

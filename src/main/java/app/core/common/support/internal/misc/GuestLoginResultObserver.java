/*
 * Reacts to the guest login result of LoginViewModel. On success it resets unused preferences,
 * marks a logged-in guest, keeps the cart id and sets the view model's guest state before
 * publishing the user.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

/**
 * Finishes a guest login: the guest session is stored and the user handed on; a failure ends the
 * loading and goes out as a failure.
 */
public final class GuestLoginResultObserver implements Observer<Result<UserModel>> {
    public final LoginViewModel viewModel;

    public GuestLoginResultObserver(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Result<UserModel> result) {
        if (result.isSuccessful()) {
            AppPreferences preferences = AppPreferences.getInstance();
            preferences.clearUnusedPreferences();
            preferences.setGuestFlag(1);
            // Each edit is applied separately, and apply writes asynchronously.
            preferences.prefs.edit().putBoolean("IS_LOGGED_IN", true).apply();
            // A success with null data still marks the session as logged in, leaves cart_id
            // unchanged and publishes null.
            if (result.getData() != null) {
                preferences.prefs.edit().putString("cart_id", result.getData().getCartId()).apply();
            }
            viewModel.isGuestSession = true;
            viewModel.guestLoginResult.setValue(result.getData());
        } else {
            // On failure the loading state is turned off before the failure is published, and
            // isGuestSession is left as it was.
            viewModel.loadingState.setValue(false);
            viewModel.failureLiveData.setValue(new Event<>(result.getFailureResponse()));
        }
    }
}

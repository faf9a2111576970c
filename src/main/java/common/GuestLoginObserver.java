/*
 * The observed value must be a Result of UserModel; any other type throws ClassCastException. On
 * failure the user is cleared first. The failure is then wrapped in an Event, so observers can
 * tell whether it has already been handled.
 */
package common;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

/**
 * Hands a guest login's outcome to the splash view model: the user on success; on failure a null
 * user and the failure.
 */
public final class GuestLoginObserver implements Observer<Object> {
    public final SplashViewModel viewModel;

    public GuestLoginObserver(SplashViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        Result<UserModel> result = (Result<UserModel>) value;
        if (result.isSuccessful()) {
            viewModel.userLiveData.setValue(result.getData());
        } else {
            viewModel.userLiveData.setValue(null);
            viewModel.failureLiveData.setValue(new Event<>(result.getFailureResponse()));
        }
    }
}

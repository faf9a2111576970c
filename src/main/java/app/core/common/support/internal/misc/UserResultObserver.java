/*
 * Reacts to a user result. On success it updates the user through UserUtils, stores the user in
 * preferences, and posts it as a one-shot event. On failure it fills the view model's error from
 * the result and posts that error as an event.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

public final class UserResultObserver implements Observer {

    public final UserLoginViewModel viewModel;

    public UserResultObserver(final UserLoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object value) {
        // The value is cast without a check, so anything other than a Result throws
        // ClassCastException.
        Result result = (Result) value;
        if (result.isSuccessful()) {
            UserModel user = (UserModel) result.getData();
            UserUtils.updateUser(user, false);
            viewModel.repository.dataManager.preferences.setUser((UserModel) result.getData());
            viewModel.userEvent.postValue(new Event<>((UserModel) result.getData()));
        } else {
            // The shared error object is filled in place, so the posted event carries the same
            // instance the view model holds.
            ErrorUtils.fillError(result, viewModel.error);
            viewModel.errorEvent.postValue(new Event<>(viewModel.error));
        }
    }
}

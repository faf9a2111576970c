/*
 * Forwards a user-loading Result to the view model. On success it posts the UserModel to userData
 * and sends the selected country to AnalyticsTracker. On failure it posts a copied
 * FailureResponse, wrapped in an Event, to failureEvent.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

import java.util.Objects;

public final class UserResultObserver2 implements Observer {
    public final UserViewModel viewModel;

    public UserResultObserver2(UserViewModel userViewModel) {
        this.viewModel = userViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        UserViewModel userViewModel = this.viewModel;
        Result result = (Result) obj;
        Objects.requireNonNull(userViewModel);
        if (result.isSuccessful()) {
            // postValue allows this to run off the main thread; the country is tracked only after
            // a successful load.
            userViewModel.userData.postValue((UserModel) result.getData());
            AnalyticsTracker.trackSelectCountry(userViewModel.repository.getSelectedCountry());
        } else {
            // Every field of the failure is copied into a new FailureResponse, so observers do not
            // hold the Result's own object.
            userViewModel.failureEvent.postValue(new Event<>(new FailureResponse(result.getFailureResponse().getCode(), result.getFailureResponse().getMessage(), result.getFailureResponse().getStatus(), result.getFailureResponse().getAttributesList(), result.getFailureResponse().getHeading(), result.getFailureResponse().getNote(), result.getFailureResponse().getIdentifier())));
        }
    }
}

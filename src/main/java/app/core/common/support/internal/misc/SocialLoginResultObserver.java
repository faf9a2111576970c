/*
 * Consumes one login result for the view model, writing the user and flags straight into
 * LoginViewModel's fields and LiveData.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.torlevex.sociallogin.model.SocialLoginRequest;

/**
 * Finishes a Google or Facebook login: a user with a complete profile is stored as logged in, and
 * every user is handed on; a failure ends the loading and goes out as a failure.
 */
public final class SocialLoginResultObserver implements Observer<Result<UserModel>> {
    public final LoginViewModel viewModel;
    public final SocialLoginRequest request;

    public SocialLoginResultObserver(LoginViewModel viewModel, SocialLoginRequest request) {
        this.viewModel = viewModel;
        this.request = request;
    }

    @Override
    public void onChanged(Result<UserModel> result) {
        if (result.isSuccessful()) {
            viewModel.user = result.getData();
            // Pending is true only for a non-null user whose profileStep is not 1; a null user
            // gives false and is neither saved nor pending.
            viewModel.isSocialLoginPending = viewModel.user != null && viewModel.user.getProfileStep() != 1;
            if (viewModel.user != null && viewModel.user.getProfileStep() == 1) {
                StringUtils.saveUserSession(viewModel.user, true);
                AppPreferences.getInstance().saveUser(viewModel.user);
            }
            // Posted after saving, so observers already find a step-1 user stored; a null user is
            // still posted.
            viewModel.socialLoginResult.setValue(new Event<>(viewModel.user));
        } else {
            // Only the failure path turns loading off here.
            viewModel.loadingState.setValue(false);
            viewModel.failureLiveData.setValue(new Event<>(result.getFailureResponse()));
        }
    }
}

/*
 * Observes the edit-profile request's result for the profile view model and clears loading first
 * on every emission, whatever the outcome.
 */
package app.core.shared.lib.common.support;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

import androidx.lifecycle.Observer;

/**
 * The server's answer to a profile edit: the saved user is stored and handed to the screen, a
 * refusal goes to the error stream.
 */
public final class EditProfileSourceObserver implements Observer<Result<UserModel>> {
    public final ProfileViewModel viewModel;

    public EditProfileSourceObserver(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Result<UserModel> result) {
        viewModel.loading.setValue(Boolean.FALSE);
        // Saving to preferences before posting means observers of editProfileResult already find
        // the updated user stored. A success with null data, or a failure with no failure
        // response, posts nothing and only clears loading.
        if (result.isSuccessful() && result.getData() != null) {
            viewModel.repository.dataManager.preferences.saveUser(result.getData());
            viewModel.editProfileResult.setValue(new Event<>(result.getData()));
        } else if (result.getFailureResponse() != null) {
            viewModel.error.setValue(new Event<>(result.getFailureResponse()));
        }
    }
}

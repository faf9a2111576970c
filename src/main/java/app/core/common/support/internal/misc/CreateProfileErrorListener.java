/*
 * Handles a failed profile creation by closing the fragment's progress dialog and showing the
 * failure message, tagged "CreateProfilePage" and the language code from the app's data manager.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;

public final class CreateProfileErrorListener implements Observer {
    public final CreateProfileFragment fragment;

    public CreateProfileErrorListener(CreateProfileFragment createProfileFragment) {
        this.fragment = createProfileFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseFragment baseFragment = this.fragment;
        // The value is cast without a check, so anything other than a FailureResponse throws
        // ClassCastException.
        FailureResponse response = (FailureResponse) obj;
        baseFragment.hideProgressDialog();
        baseFragment.showErrorMessage(response.getMessage(), "CreateProfilePage", AppComponent.getInstance().dataManager.getLanguageCode());
    }
}

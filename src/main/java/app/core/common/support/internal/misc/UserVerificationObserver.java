/*
 * Observes sign-up results for SignUpViewModel. On success it saves and reports the user when the
 * phone or email is verified, sets the login state to match, and posts to successResult. On
 * failure it reports the error code and message, then emits an error event.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

public final class UserVerificationObserver implements Observer {

    public final SignUpViewModel owner;

    public UserVerificationObserver(SignUpViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object result) {
        SignUpViewModel owner = this.owner;
        Result result1 = (Result) result;
        if (result1.isSuccessful()) {
            // A flag equal to 1 on either channel counts as verified; any other values, such as 0
            // on both, set the login state to true and leave the user unsaved.
            if (((UserModel) result1.getData()).getPhnVerified() == 1 || ((UserModel) result1.getData()).getEmailVerified() == 1) {
                owner.host.onProfileCreated((UserModel) result1.getData());
                StringUtils.trackLogin((UserModel) result1.getData(), true);
                owner.host.dataManager.preferences.saveUser((UserModel) result1.getData());
                owner.host.setLoginState(false);
            } else {
                owner.host.setLoginState(true);
            }
            ViewUtils.postResult(result1, owner.successResult);
            return;
        }
        if (result1.getFailureResponse() != null) {
            owner.host.onSignUpFailure(result1.getFailureResponse().getCode(), result1.getFailureResponse().getMessage());
        }
        ViewUtils.copyFailureMessage(result1, owner.failureResult);
        owner.errorEvent.setValue(new Event<>(owner.failureResult));
    }
}

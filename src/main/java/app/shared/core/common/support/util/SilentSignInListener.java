/*
 * Completion handler for a silent Google sign-in that sends the onboarding fragment one of two
 * ways. An account in hand goes to a new GoogleLoginCallback; anything else falls back to the
 * interactive sign-in through onGoogleLoginClicked.
 */
package app.shared.core.common.support.util;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

/**
 * Logs in with the Google account a silent sign-in found; without one the Google sign-in is started.
 */
public final class SilentSignInListener implements OnCompleteListener<GoogleSignInAccount> {
    public final OnBoardingFragment fragment;

    public SilentSignInListener(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task<GoogleSignInAccount> task) {
        // A failed task and a successful one with a null result both fall through to the
        // interactive sign-in.
        if (task.isSuccessful() && task.getResult() != null) {
            new GoogleLoginCallback(fragment).onSuccess(task.getResult());
        } else {
            fragment.onGoogleLoginClicked();
        }
    }
}

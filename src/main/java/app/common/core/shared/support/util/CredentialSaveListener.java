/*
 * Completion callback for saving the user's credentials. It either starts the save confirmation,
 * whose answer returns to the activity under credentialRequestCode, or moves onboarding on with
 * navigateNext.
 */
package app.common.core.shared.support.util;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;

/**
 * Goes on once the account has been offered to Smart Lock: when the user must confirm the save,
 * the flow goes on from the confirmation's result instead.
 */
public final class CredentialSaveListener implements OnCompleteListener<Void> {
    public final OnBoardingActivity activity;

    public CredentialSaveListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // A success, or a failure that needs no user action, goes straight to navigateNext; a
        // confirmation that fails to launch is logged and then falls through to navigateNext as
        // well.
        if (!task.isSuccessful() && task.getException() instanceof ResolvableApiException) {
            try {
                ((ResolvableApiException) task.getException()).startResolutionForResult(activity, activity.credentialRequestCode);
                return;
            } catch (IntentSender.SendIntentException e) {
                Log.e("OnBoardingActivity", "Failed to save the credential.", e);
            }
        }
        activity.navigateNext();
    }
}

/*
 * Handles the finished credential request for the onboarding activity: it hides progress, passes a
 * found credential or a no-credential signal back to the activity, and starts the resolution flow
 * for a resolvable failure.
 */
package app.core.common.support.internal.misc;

import android.content.IntentSender;
import android.util.Log;

import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CredentialResolveListener implements OnCompleteListener {
  public final OnBoardingActivity activity;

  public CredentialResolveListener(
      OnBoardingActivity onBoardingActivity) {
    this.activity = onBoardingActivity;
  }

  @Override
  public final void onComplete(Task task) {
    // Progress is hidden on completion, and not while the activity is finishing.
    if (!activity.isFinishing()) {
      activity.hideProgress();
    }
    // A successful task with a null result or a response without a credential counts as no
    // credential; a failed task reaches the activity only when its exception is resolvable with
    // status 6, and otherwise nothing is called back.
    if (task.isSuccessful()) {
      if (task.getResult() != null && ((CredentialRequestResponse) task.getResult()).getCredential() != null) {
        activity.onCredentialRetrieved(((CredentialRequestResponse) task.getResult()).getCredential());
      } else {
        activity.onNoCredential();
      }
    } else if (task.getException() instanceof ResolvableApiException) {
      ResolvableApiException exception = (ResolvableApiException) task.getException();
      // status 6: the user has to resolve the request
      if (exception.getStatusCode() == 6) {
        try {
          // The resolution result comes back to the activity's onActivityResult under request code
          // 1002.
          exception.startResolutionForResult(activity, 1002);
        } catch (IntentSender.SendIntentException e) {
          Log.e("OnBoardingActivity", "Failed to send resolution.", e);
        }
      }
    }
  }
}

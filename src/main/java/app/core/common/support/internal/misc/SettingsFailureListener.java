/*
 * Resolves a failed location-settings check by launching the resolution dialog that a
 * ResolvableApiException carries, using the client's context as the activity; the answer comes
 * back to that activity, not to this listener.
 */
package app.core.common.support.internal.misc;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Location is off: asks the user to turn it on. The screen gets the answer in onActivityResult
 * under request code 900 and asks for the location again.
 */
public final class SettingsFailureListener implements OnFailureListener {
    public final LocationClient locationClient;

    public SettingsFailureListener(LocationClient locationClient) {
        this.locationClient = locationClient;
    }

    @Override
    public void onFailure(Exception e) {
        // Any other exception type is ignored here and nothing is shown.
        if (e instanceof ResolvableApiException) {
            // The client's context must be an Activity, or the cast throws a ClassCastException,
            // which this catch does not handle.
            try {
                ((ResolvableApiException) e).startResolutionForResult((Activity) locationClient.context, 900);
            } catch (IntentSender.SendIntentException sendException) {
                // A failed launch is only printed; no dialog appears and nothing is retried.
                sendException.printStackTrace();
            }
        }
    }
}

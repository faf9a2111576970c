/*
 * Runs when the token task finishes and sends the same token to both services, CleverTap first and
 * Adjust second.
 */
package lib.core.shared.support.common.internal;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Receives the push token once the request finishes and registers it with CleverTap and Adjust.
 * A failed request or an empty token registers nothing.
 */
public class TokenCompleteListener implements OnCompleteListener<String> {

    private final Context context;

    public TokenCompleteListener(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(Task<String> task) {
        // isSuccessful is checked first because getResult throws on a failed task.
        if (!task.isSuccessful() || task.getResult() == null || task.getResult().isEmpty()) {
            return;
        }
        String token = task.getResult();
        CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(context);
        // CleverTap is skipped when getDefaultInstance returns null, but Adjust still receives the
        // token.
        if (cleverTapAPI != null) {
            cleverTapAPI.pushFcmRegistrationId(token, true);
        }
        Adjust.setPushToken(token, context);
    }
}

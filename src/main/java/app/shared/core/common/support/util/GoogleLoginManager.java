/*
 * Builds the Google sign-in client, which asks for the account's e-mail, and keeps it next to the
 * callback that handles its result.
 */
package app.shared.core.common.support.util;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * A Google sign-in asking for the account's e-mail, with the callback its result goes to.
 */
public class GoogleLoginManager {
    public final GoogleSignInClient signInClient;
    public final GoogleLoginCallback callback;

    public GoogleLoginManager(Activity activity, String clientId, GoogleLoginCallback callback) {
        GoogleSignInOptions.Builder options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail();
        // An ID token is requested only for a non-empty client id. With a null or empty id, the
        // client asks for the default sign-in plus e-mail alone.
        if (clientId != null && clientId.length() > 0) {
            options.requestIdToken(clientId);
        }
        this.signInClient = GoogleSignIn.getClient(activity, options.build());
        this.callback = callback;
    }
}

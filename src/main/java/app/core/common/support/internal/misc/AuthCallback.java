/*
 * Callback invoked with an authentication status object and the resulting FirebaseUser.
 */
package app.core.common.support.internal.misc;

import com.google.android.gms.internal.firebase_auth_api.zzwg;
import com.google.firebase.auth.FirebaseUser;

/** Post-auth callback. */
public interface AuthCallback {
    void onAuthResult(zzwg status, FirebaseUser user);
}

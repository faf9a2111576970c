/*
 * FirebaseAuth subclass whose constructor only hands its app reference to FirebaseAuth.
 */
package app.core.common.support.internal.misc;

import com.google.firebase.auth.FirebaseAuth;

public final class AppFirebaseAuth extends FirebaseAuth {
    public AppFirebaseAuth(FirebaseAppRef firebaseApp) {
        super(firebaseApp);
    }
}

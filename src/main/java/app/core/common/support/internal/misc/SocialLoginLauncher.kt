package app.core.common.support.internal.misc

import android.content.Context
import android.net.ConnectivityManager
import java.util.Arrays

class SocialLoginLauncher {
    lateinit var fbLoginManager: FacebookLoginManager
    lateinit var googleLoginManager: GoogleLoginManager

    fun logIn(type: String, clientId: String, activity: feedbackDao, listener: LoginListener) {
        // check internet connection
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only connected WIFI or MOBILE networks count as online; other network types are ignored.
        var wifi = false
        var mobile = false
        for (info in cm.allNetworkInfo) {
            if (info.typeName.equals("WIFI", ignoreCase = true)) {
                if (info.isConnected) {
                    wifi = true
                }
            }
            if (info.typeName.equals("MOBILE", ignoreCase = true)) {
                if (info.isConnected) {
                    mobile = true
                }
            }
        }
        // A type other than FACEBOOK or GOOGLE does nothing and never calls the listener.
        if (wifi || mobile) {
            if (type == "FACEBOOK") {
                fbLoginManager = FacebookLoginManager(activity, FacebookLoginCallback2(listener))
            } else if (type == "GOOGLE") {
                googleLoginManager =
                    GoogleLoginManager(activity, clientId, GoogleLoginCallback(listener, this))
            }
            if (type == "FACEBOOK") {
                val loginManager = FacebookSessionManager.getInstance()
                // Clears any existing session before starting a new login.
                loginManager.logOut()
                loginManager.logIn(
                    activity,
                    Arrays.asList("email")
                )
            } else if (type == "GOOGLE") {
                googleLoginManager.signInClient.signOut()
                val signInIntent = googleLoginManager.signInClient.signInIntent
                // The result comes back to the activity's onActivityResult with request code 1.
                activity.startActivityForResult(signInIntent, 1)
            }
        } else {
            // No connection is reported as error code 1 with an empty message.
            listener.onError(1, "")
        }
    }
}

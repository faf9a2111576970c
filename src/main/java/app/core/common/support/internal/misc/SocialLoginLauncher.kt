package app.core.common.support.internal.misc

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import app.shared.core.common.support.util.FacebookLoginCallback
import app.shared.core.common.support.util.GoogleLoginCallback
import app.shared.core.common.support.util.GoogleLoginManager
import app.shared.core.common.support.util.SocialLoginListener
import app.shared.core.common.support.util.SocialLoginManager
import app.shared.core.common.support.util.SocialLoginManager.FacebookLoginManager
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import stub.signin.SignInActivity

class SocialLoginLauncher {
    lateinit var fbLoginManager: FacebookLoginManager
    lateinit var googleLoginManager: GoogleLoginManager

    fun logIn(type: String, clientId: String, activity: Activity, listener: SocialLoginListener) {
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
                fbLoginManager = FacebookLoginManager(listener as FacebookLoginCallback)
            } else if (type == "GOOGLE") {
                googleLoginManager =
                    GoogleLoginManager(activity, clientId, listener as GoogleLoginCallback)
            }
            if (type == "FACEBOOK") {
                // The Facebook SDK starts only with the app's Facebook id in the manifest, which this
                // build has none of: without it there is no session to clear.
                if (FacebookSdk.isInitialized()) {
                    val loginManager = LoginManager.getInstance()
                    // Clears any existing session before starting a new login.
                    loginManager.logOut()
                }
                // The sign-in stand-in's screen stands for the Facebook login screen, which cannot run here.
                activity.startActivityForResult(SignInActivity.intentFor(activity, type), SocialLoginManager.FACEBOOK_REQUEST_CODE)
            } else if (type == "GOOGLE") {
                googleLoginManager.signInClient.signOut()
                // The sign-in stand-in's screen stands for the Google sign-in screen, which cannot run here.
                val signInIntent = SignInActivity.intentFor(activity, type)
                // The result comes back to the activity's onActivityResult with request code 1.
                activity.startActivityForResult(signInIntent, 1)
            }
        } else {
            // No connection is reported as error code 1 with an empty message.
            listener.onError(1, "")
        }
    }
}

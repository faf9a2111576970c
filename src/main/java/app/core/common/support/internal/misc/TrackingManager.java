/*
 * Passes a user id to the app's Firebase Analytics instance.
 */
package app.core.common.support.internal.misc;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Tells the analytics SDK who the user is, so the events of this screen are filed under the user.
 */
public class TrackingManager {

    public static TrackingManager instance;

    public void init(String userId, Activity activity, Context context) {
        // A null or empty id is sent as null, which clears a user id set earlier; the activity
        // argument is not read.
        FirebaseAnalytics.getInstance(context).setUserId(TextUtils.isEmpty(userId) ? null : userId);
    }
}

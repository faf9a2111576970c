/*
 * Declares callbacks for a CleverTap in-app notification being shown, having a button clicked
 * (with a string map) and being dismissed.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.os.Bundle;

import com.clevertap.android.sdk.inapp.CTInAppNotification;

import java.util.HashMap;

public interface InAppNotificationListener {

    void onInAppButtonClick(CTInAppNotification ctInAppNotification, Bundle bundle, HashMap<String, String> hashMap);

    void onInAppShown(Context context, CTInAppNotification ctInAppNotification, Bundle bundle);

    void onInAppDismissed(CTInAppNotification ctInAppNotification, Bundle bundle);
}

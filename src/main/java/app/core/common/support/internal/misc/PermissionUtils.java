/*
 * Utility class with only static members, whose private constructor prevents instances.
 */
package app.core.common.support.internal.misc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens this app's page in the system settings, where a refused permission can be granted.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static void openAppSettings(Activity activity) {
        // The package URI built from the activity's own package name makes the system settings
        // open on this app's details page instead of the app list.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}

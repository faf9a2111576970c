/*
 * Static entry point that passes the activity and update type to
 * DialogFactory.showUpdateAvailableDialog, which builds and shows the prompt.
 */
package app.core.common.support.internal.misc;

import android.app.Activity;

/**
 * Asks the user to update the app (type 1: the update is required and the dialog cannot be left).
 */
public final class AppUpdateHelper {

    private AppUpdateHelper() {
    }

    public static void showUpdateDialog(Activity activity, int updateType) {
        DialogFactory.showUpdateAvailableDialog(activity, updateType);
    }
}

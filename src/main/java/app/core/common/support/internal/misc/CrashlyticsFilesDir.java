/*
 * Locates the hidden Crashlytics directory inside the app's private files directory, creating it
 * on first use.
 */
package app.core.common.support.internal.misc;

import android.content.Context;

import java.io.File;

public class CrashlyticsFilesDir {
    public final Context context;

    public CrashlyticsFilesDir(Context context) {
        this.context = context;
    }

    public File getCrashlyticsDir() {
        File sessionDirectory = new File(this.context.getFilesDir(), ".com.google.firebase.crashlytics");
        CrashlyticsLogger logger = CrashlyticsLogger.DEFAULT;
        // Returns null when the directory is missing and mkdirs fails, so callers must handle a
        // null File.
        if (!sessionDirectory.exists()) {
            if (!sessionDirectory.mkdirs()) {
                logger.log("Couldn't create file");
                sessionDirectory = null;
            }
        }

        return sessionDirectory;
    }
}

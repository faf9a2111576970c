/*
 * Returns the "facebook_ml/" folder under the app's files directory, creating it when absent, or
 * null when creation fails.
 */
package app.core.common.support.internal.misc;

import java.io.File;

public final class ModelDirectory {
    public static final File getModelDirectory() {
        AppContextHolder holder = AppContextHolder.INSTANCE;
        File file = AppContextHolder.getContext().getFilesDir();
        File file2 = new File(file, "facebook_ml/");
        // exists is checked first because mkdirs returns false for a folder that already exists.
        if (!file2.exists() && !file2.mkdirs()) {
            return null;
        }
        return file2;
    }
}

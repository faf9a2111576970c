/*
 * Static text readers. One reads a whole file under the app's private files directory as UTF-8;
 * the other looks up a string resource by its name at run time. Both answer null for empty input
 * or nothing found.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Text the app keeps beside its resources: files it downloaded (the configured animation) and
 * strings named at run time.
 */
public final class ResourceText {

    private ResourceText() {
    }

    /** The text of a file kept in the app's files, or null when there is none. */
    public static String resolve(String path, Context context) {
        if (TextUtils.isEmpty(path) || context == null) {
            return null;
        }
        File file = new File(context.getFilesDir(), path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized once from file.length(). The loop keeps reading because read may
            // return fewer bytes than asked, and it stops at end of stream, so a file that shrank
            // yields only the bytes read.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Same as resolve: the path is looked up under getFilesDir().
     */
    public static String readAssetFile(String path, Context context) {
        return resolve(path, context);
    }

    /** The string resource of that name, or null when the app has none. */
    public static String getText(String key, Context context) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        // getIdentifier returns 0 when no string of that name exists, and that maps to null.
        return id == 0 ? null : context.getString(id);
    }
}

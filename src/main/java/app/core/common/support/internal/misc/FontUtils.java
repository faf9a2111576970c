/*
 * Two static ways to load a font resource: straight from Resources, or through ResourcesCompat
 * with a Context.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;
import android.graphics.Typeface;

/**
 * Reads a font resource.
 */
public final class FontUtils {

    private FontUtils() {
    }

    public static Typeface resolveTypeface(Resources resources, int fontRes) {
        // Resources.getFont exists only from API 26; getFont below goes through ResourcesCompat.
        return resources.getFont(fontRes);
    }

    public static Typeface getFont(Context context, int fontRes) {
        return ResourcesCompat.getFont(context, fontRes);
    }
}

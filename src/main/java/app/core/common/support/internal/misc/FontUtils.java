package app.core.common.support.internal.misc;

import android.content.res.Resources;
import android.graphics.Typeface;

/**
 * Reads a font resource.
 */
public final class FontUtils {

    private FontUtils() {
    }

    public static Typeface resolveTypeface(Resources resources, int fontRes) {
        return resources.getFont(fontRes);
    }
}

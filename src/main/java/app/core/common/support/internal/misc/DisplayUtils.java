/*
 * Static screen measures, both delegated to AppSettingsNavigator. The private constructor stops
 * instances.
 */
package app.core.common.support.internal.misc;

import android.content.Context;

/**
 * Screen measures.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * Converts a density-independent value to pixels for the given context.
     */
    public static int dpToPx(int dp, Context context) {
        return AppSettingsNavigator.dpToPx(dp, context);
    }

    public static int getScreenWidth() {
        return AppSettingsNavigator.getScreenWidth();
    }
}

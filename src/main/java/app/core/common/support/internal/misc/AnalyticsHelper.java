/*
 * Static passthroughs to AnalyticsTracker that add no logic. One writes an item category into an
 * event bundle; the other returns the user type.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;

/**
 * Analytics helpers under the names some screens call (they hand on to AnalyticsTracker).
 */
public final class AnalyticsHelper {

    /**
     * The class has only static methods, so it is never instantiated.
     */
    private AnalyticsHelper() {
    }

    public static void putCategoryId(int categoryId, Bundle bundle, boolean includeCategoryId) {
        AnalyticsTracker.putItemCategory(categoryId, bundle, includeCategoryId);
    }

    public static String getUserType() {
        return AnalyticsTracker.userType();
    }
}

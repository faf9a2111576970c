package app.common.core.shared.support.util;

import android.os.Bundle;

/**
 * Bundles built in one call.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}

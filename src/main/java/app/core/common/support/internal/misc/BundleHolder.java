/*
 * Keeps its own copy of a Bundle and reports whether it holds a key, with a null key counting as
 * absent.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;

public final class BundleHolder {

    public static final PerfLogger log = PerfLogger.getInstance();

    public final Bundle state;

    public boolean hasKey(final String key) {
        return key != null && this.state.containsKey(key);
    }

    public BundleHolder(final Bundle state) {
        // Cloning separates this map from the caller's Bundle.
        this.state = (Bundle) state.clone();
    }

    public BundleHolder() {
        this(new Bundle());
    }
}

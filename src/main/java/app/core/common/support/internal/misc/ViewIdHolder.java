/*
 * Static holder of a shared view-id counter, plus a nested class that forwards nested scrolling to
 * ViewCompat.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The view helpers the screens call under this name: the next free view id, and nested scrolling
 * as ViewCompat sets it.
 */
public final class ViewIdHolder {
    /**
     * Starts at 1 and is atomic, so increments from several threads are never lost.
     */
    public static final AtomicInteger nextViewId = new AtomicInteger(1);

    private ViewIdHolder() {
    }

    public static final class Impl {
        private Impl() {
        }

        public static void setNestedScrollingEnabled(View view, boolean enabled) {
            // ViewCompat uses the platform call where the API level has it, and the
            // NestedScrollingChild interface on older levels.
            ViewCompat.setNestedScrollingEnabled(view, enabled);
        }
    }
}

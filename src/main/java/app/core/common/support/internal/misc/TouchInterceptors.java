/*
 * Holds one shared touch listener for overlay screens; returning true consumes the touch.
 */
package app.core.common.support.internal.misc;

import android.view.View;

/**
 * Touch listeners of screens laid over others.
 */
public final class TouchInterceptors {
    /** Takes every touch on a screen's background, so none reaches the screen beneath it. */
    public static final View.OnTouchListener touchInterceptor = (view, event) -> true;

    private TouchInterceptors() {
    }
}

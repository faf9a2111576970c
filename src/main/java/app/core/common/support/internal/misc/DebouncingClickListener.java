/*
 * Wraps a click listener and passes a click on only when at least INTERVAL_MILLIS has passed since
 * the last click that was passed on.
 */
package app.core.common.support.internal.misc;

import android.os.SystemClock;
import android.view.View;

/**
 * Hands a click on, but drops clicks that follow the last handled one within half a second, so a
 * double tap opens a screen once.
 */
public class DebouncingClickListener implements View.OnClickListener {

    public static final long INTERVAL_MILLIS = 500;

    public final View.OnClickListener listener;
    /**
     * Zero means no click has been handled yet. A dropped click does not move this time.
     */
    private long lastClickTime;

    public DebouncingClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // Trace: handled at 1000, then 1300 is dropped (300 < 500), then 1600 passes (600 ≥ 500),
        // measured from 1000.
        if (lastClickTime != 0 && now - lastClickTime < INTERVAL_MILLIS) {
            return;
        }
        lastClickTime = now;
        listener.onClick(view);
    }
}

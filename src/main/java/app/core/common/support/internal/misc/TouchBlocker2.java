/*
 * A single shared touch listener that reads a fragment constant and returns true. Any view it is
 * set on skips its own touch handling for every event.
 */
package app.core.common.support.internal.misc;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;

public final class TouchBlocker2 implements View.OnTouchListener {
    public static final TouchBlocker2 INSTANCE = new TouchBlocker2();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int code = TrackOrderFragment.DEFAULT_CODE;
        // Consumes every touch event.
        return true;
    }
}

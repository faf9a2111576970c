/*
 * Shared stateless touch listener that reports every touch as handled, so the view's own touch
 * handling never runs.
 */
package app.core.common.support.internal.misc;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener instance = new ConsumeTouchListener();

    // Consumes every touch event
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}

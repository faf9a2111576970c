/*
 * Stateless touch listener that swallows every event of any view it is set on.
 */
package app.core.common.shared.base.support;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.ui.home.profile.myaddresses.MyAddressesFragment;

/** Consumes every touch event it receives. */
public final class TouchBlocker implements View.OnTouchListener {
    /**
     * Holds no state, so one shared instance serves every view.
     */
    public static final TouchBlocker INSTANCE = new TouchBlocker();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = MyAddressesFragment.ZERO;
        // Returning true marks the event as consumed, so the view's own touch handling never runs.
        return true;
    }
}

/*
 * Touch listener that swallows every touch on the views it is set on, so those views react to no
 * taps or swipes.
 */
package app.common;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.ui.home.HomeFragment;

/**
 * Any view, not only a tab, can use it, since onTouch never looks at the view or the event.
 */
public final class TabTouchListener implements View.OnTouchListener {
    /**
     * Holds no state, so one shared instance serves every view.
     */
    public static final TabTouchListener INSTANCE = new TabTouchListener(null);

    /**
     * The home screen hands itself in; it is not kept, since the listener only consumes touches.
     */
    public TabTouchListener(HomeFragment fragment) {
    }

    // Consumes every touch event.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        String tag = HomeFragment.TAG;
        // Returning true consumes the event, so nothing else receives it.
        return true;
    }
}

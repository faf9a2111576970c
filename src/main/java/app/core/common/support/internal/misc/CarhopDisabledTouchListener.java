/*
 * Touch listener that returns true for every event, so the view's own touch and click handling
 * never receives it.
 */
package app.core.common.support.internal.misc;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/**
 * Swallows taps on an order mode that is switched off, so it cannot be chosen.
 */
public final class CarhopDisabledTouchListener implements View.OnTouchListener {
    public final CarhopFragment fragment;

    public CarhopDisabledTouchListener(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks the event as consumed. Down, move and up events all stop here,
        // whatever the fragment's state.
        return true;
    }
}

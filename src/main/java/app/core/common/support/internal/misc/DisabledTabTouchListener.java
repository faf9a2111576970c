/*
 * Touch listener that consumes every touch on the view it is set on, so the view never acts on
 * them.
 */
package app.core.common.support.internal.misc;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.ui.home.location.LocationBaseFragment;

/**
 * A tab whose order type is not offered takes no touches, so it can't be selected.
 */
public final class DisabledTabTouchListener implements View.OnTouchListener {
    public final LocationBaseFragment fragment;

    public DisabledTabTouchListener(LocationBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true marks each event handled, so clicks and selection never reach the tab.
        return true;
    }
}

/*
 * Touch handler for the content area beside the side menu that acts only when the finger lifts,
 * not on down or move.
 */
package app.core.common.shared.support.util;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment;

/**
 * A touch on the screen content beside the open side menu closes the menu; the touch goes no
 * further.
 */
public final class OverlayTouchListener implements View.OnTouchListener {
    public final SideMenuBaseFragment fragment;

    public OverlayTouchListener(SideMenuBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && fragment.isMenuOpen) {
            fragment.closeMenu();
        }
        // Returning true for every event, even with the menu closed, consumes the whole gesture.
        return true;
    }
}

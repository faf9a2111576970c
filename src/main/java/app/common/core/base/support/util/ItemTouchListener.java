/*
 * Watches touches on a menu row only to clear the adapter's highlight at the start of a gesture.
 * Returning false leaves the event unconsumed, so clicks and scrolling still work.
 */
package app.common.core.base.support.util;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;

import app.core.common.support.internal.misc.MenuAdapter;

/**
 * A touch on a menu row lifts the highlight of a highlighted product; the touch itself goes on
 * to the row.
 */
public final class ItemTouchListener implements View.OnTouchListener {
    public final MenuViewHolder.ItemActionListener listener;

    public ItemTouchListener(MenuViewHolder.ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN counts, so one gesture clears at most once; selectedProductId -1 means
        // nothing is highlighted.
        if (event.getAction() == MotionEvent.ACTION_DOWN && ((MenuAdapter) listener).selectedProductId != -1) {
            ((MenuAdapter) listener).clearHighlight();
        }
        return false;
    }
}

/*
 * Smooth scroller for the menu detail list. Its snap preference of -1 is LinearSmoothScroller's
 * SNAP_TO_START, so the target view's top lines up with the list's top edge. The fragment argument
 * is accepted but not stored.
 */
package app.core.common.support.internal.misc;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.sydevan.me.ui.home.menu.menudetail.MenuDetailFragment;

public class MenuDetailSpanLookup extends LinearSmoothScroller {

    public MenuDetailSpanLookup(MenuDetailFragment menuDetailFragment, Context context) {
        super(context);
    }

    @Override
    public int getVerticalSnapPreference() {
        return -1;
    }
}

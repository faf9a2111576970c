package app.core.common.support.internal.misc;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.sydevan.me.ui.home.menu.menudetail.CustomizeItemsFragmentMenu;

/**
 * Scrolls the customization list so the target option group ends at the top (-1 is
 * SNAP_TO_START); the fragment argument is accepted but not kept.
 */
public class CustomizeItemsDefault extends LinearSmoothScroller {


    public CustomizeItemsDefault(CustomizeItemsFragmentMenu fragment, Context ctx) {
        super(ctx);
    }

    @Override
    public int getVerticalSnapPreference() {
        return -1;
    }

}

package app.core.common.support.internal.misc;

import android.content.Context;

import com.sydevan.me.ui.home.menu.menudetail.MenuDetailFragment;

public class MenuDetailSpanLookup extends SnapSmoothScroller {

    public MenuDetailSpanLookup(MenuDetailFragment menuDetailFragment, Context context) {
        super(context);
    }

    /**
     * Always -1, whatever the scroll direction. The fragment argument is not kept.
     */
    @Override
    public int getVerticalSnapDirection() {
        return -1;
    }
}

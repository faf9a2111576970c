/*
 * Side-menu row click handler. It maps the row's adapter position to a menu index that skips one
 * slot after the sixth row, closes the menu, then passes the index to the hosting fragment.
 */
package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.home.sidemenu.SideMenuAdapter;
import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment;

public final class MenuItemClickListener implements View.OnClickListener {

    public final SideMenuAdapter adapter;
    /**
     * Fixed when the listener is created; it is not refreshed if rows later move.
     */
    public final int position;

    public MenuItemClickListener(SideMenuAdapter adapter, int position) {


        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public final void onClick(View view) {

        SideMenuAdapter adapter = this.adapter;
        int position = this.position;
        SideMenuAdapter.SideMenuListener sideMenuListener = adapter.listener;
        // Positions 0 to 5 pass through unchanged and 6 becomes 5, so positions 5 and 6 lead to
        // the same index.
        int clickedPosition = position;

        // positions after the sixth entry are shifted back by one
        if (position > 5) {
            clickedPosition = position - 1;
        }


        // The same shifted index selects the label, so position 7 reads menuItems[6]. menuItems
        // must be longer than the shifted index.
        String clickedItem = adapter.menuItems[(position > 5) ? position - 1 : position];

        // The listener must be a SideMenuBaseFragment, or this cast throws ClassCastException.
        SideMenuBaseFragment baseFragment = (SideMenuBaseFragment) sideMenuListener;
        // The menu closes before the click is handled.
        baseFragment.closeMenuImmediately();
        baseFragment.handleMenuClick(clickedPosition);
    }
}

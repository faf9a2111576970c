/*
 * Click listener for a toolbar's home button. It reports each click to the wrapper's window
 * callback as a selection of a prebuilt menu item with id android.R.id.home.
 */
package app.core.common.support.internal.misc;

import android.view.Menu;
import android.view.View;
import android.view.Window;

public class ToolbarHomeClickListener implements View.OnClickListener {
    public final HomeMenuItem homeItem;
    public final ToolbarWrapper parent;

    public ToolbarHomeClickListener(ToolbarWrapper parent) {
        this.parent = parent;
        // The item is built once, using the wrapper's title at construction time.
        homeItem = new HomeMenuItem(parent.toolbar.getContext(), Menu.NONE, android.R.id.home, Menu.NONE, parent.title);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped when no callback is set or menuOpen is false.
        if (parent.callback != null && parent.menuOpen) {
            parent.callback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, homeItem);
        }
    }
}

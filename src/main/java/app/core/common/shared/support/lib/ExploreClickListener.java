/*
 * Click listener that switches the parent menu's pager to its first page. It does nothing when the
 * fragment sits under any other parent.
 */
package app.core.common.shared.support.lib;

import android.view.View;

import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

/**
 * The explore button of an empty page (no favourites yet): the menu shows its first category.
 */
public final class ExploreClickListener implements View.OnClickListener {
    public final MenuListFragment fragment;

    public ExploreClickListener(MenuListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getParentFragment() instanceof MenuFragment) {
            MenuFragment menu = (MenuFragment) fragment.getParentFragment();
            if (menu.vpMenu != null) {
                // false jumps straight to page 0 without the smooth scroll. A null pager is
                // skipped.
                menu.vpMenu.setCurrentItem(0, false);
            }
        }
    }
}

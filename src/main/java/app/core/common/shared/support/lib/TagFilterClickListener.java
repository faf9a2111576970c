/*
 * Click handler that clears the page's tag filter, through the parent menu when there is one and
 * otherwise on the page itself.
 */
package app.core.common.shared.support.lib;

import android.view.View;

import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

/**
 * A tap on "nothing here for this tag": the tag is cleared and the page shows all its products.
 */
public final class TagFilterClickListener implements View.OnClickListener {
    public final MenuListFragment fragment;

    public TagFilterClickListener(MenuListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // When the parent is a MenuFragment, the parent resets the tag selection. Otherwise the
        // page clears its own tag and redraws its filtered list.
        if (fragment.getParentFragment() instanceof MenuFragment) {
            ((MenuFragment) fragment.getParentFragment()).resetTagSelection(true);
        } else {
            fragment.selectedTag = null;
            fragment.showFilteredItems();
        }
    }
}

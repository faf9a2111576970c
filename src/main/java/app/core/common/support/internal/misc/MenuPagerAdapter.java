/*
 * Serves the menu's prebuilt category pages to the pager by position, with the count equal to the
 * list size. getPage returns null for an out-of-range index, so callers can ask for any position.
 */
package app.core.common.support.internal.misc;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.sydevan.me.ui.home.menu.menu.MenuFragment;

import java.util.List;

/**
 * The pages of the menu, one MenuListFragment per category, in tab order.
 */
public class MenuPagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> pages;

    public MenuPagerAdapter(MenuFragment menuFragment, List<Fragment> pages) {
        super(menuFragment);
        this.pages = pages;
    }

    @Override
    public Fragment createFragment(int position) {
        return pages.get(position);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    public Fragment getPage(int position) {
        return position >= 0 && position < pages.size() ? pages.get(position) : null;
    }
}

/*
 * Links the menu's tab bar and pager once the pages exist. run attaches a tab listener that moves
 * the pager and a page callback that calls onPageShown. onPageShown selects the matching tab,
 * lifts the tag filter of the page just left, resets the tag selection, records the category and
 * marks the new page to load once. lastPosition carries the previous page between calls.
 */
package app.core.common.support.internal.misc;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Runs once the menu pager has its pages: keeps the tabs and the pages in step both ways, and
 * has a category's products loaded when its page is first shown.
 */
public final class MenuPagerRunnable implements Runnable {
    public final MenuFragment fragment;
    public final List<CategoryModel> categories;
    public final List<Fragment> pages;
    /**
     * Stays -1 until run reads the current page, so a page shown before then has no previous page
     * to clear.
     */
    public int lastPosition = -1;

    public MenuPagerRunnable(MenuFragment fragment, List<CategoryModel> categories, List<Fragment> pages) {
        this.fragment = fragment;
        this.categories = categories;
        this.pages = pages;
    }

    @Override
    public void run() {
        // run must come after the view and pager exist; otherwise it returns without attaching any
        // listener.
        if (fragment.getView() == null || fragment.vpMenu == null) {
            return;
        }
        // Starting from the current page means its first onPageSelected does not treat it as a
        // page left behind.
        lastPosition = fragment.vpMenu.getCurrentItem();
        fragment.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Skipping when the pager is already on that page breaks the loop in which a page
                // change selects the tab and the tab moves the pager again.
                if (fragment.vpMenu != null && fragment.vpMenu.getCurrentItem() != tab.getPosition()) {
                    fragment.vpMenu.setCurrentItem(tab.getPosition(), false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        fragment.vpMenu.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                onPageShown(position);
            }
        });
    }

    /**
     * The tab follows the page; a tag filter left on the page before is lifted, and a page whose
     * products were never loaded loads them now, or as soon as its view exists.
     */
    public void onPageShown(int position) {
        if (fragment.tabLayout == null || position < 0 || position >= pages.size()) {
            return;
        }
        TabLayout.Tab tab = fragment.tabLayout.getTabAt(position);
        // Only an unselected tab is selected, so the tab listener doesn't fire for the page
        // already shown.
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
        // The page left is cleared only if it was a different, in-range list page; for example,
        // moving from 2 to 0 clears page 2's tag.
        if (lastPosition != position && lastPosition >= 0 && lastPosition < pages.size()
                && pages.get(lastPosition) instanceof MenuListFragment) {
            MenuListFragment previous = (MenuListFragment) pages.get(lastPosition);
            if (previous.selectedTag != null && previous.getView() != null) {
                previous.selectedTag = null;
                previous.showFilteredItems();
            }
        }
        lastPosition = position;
        fragment.resetTagSelection(false);
        fragment.categoryFilter = position;
        if (pages.get(position) instanceof MenuListFragment) {
            MenuListFragment page = (MenuListFragment) pages.get(position);
            // The flag makes loading happen at most once per page, and the same flag is written
            // into the page's arguments so it stays with them.
            if (!page.quickLoadData) {
                page.quickLoadData = true;
                if (page.getArguments() != null) {
                    page.getArguments().putBoolean("isQuickLoadData", true);
                }
                if (page.getView() != null) {
                    page.loadMenuItems();
                }
            }
        }
    }
}

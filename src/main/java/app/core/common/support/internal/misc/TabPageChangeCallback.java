/*
 * Keeps the deal's tab strip in step with its ViewPager2 pages as the pager's page change
 * callback.
 */
package app.core.common.support.internal.misc;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sydevan.me.ui.productdetail.deal.DealProductDetailFragment;

/**
 * A swipe to another step of the deal selects that step's tab.
 */
public final class TabPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final DealProductDetailFragment fragment;

    public TabPageChangeCallback(DealProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout tabLayout = fragment.tabLayout;
        // Skips when that tab is already selected or the page has no tab, so getTabAt is never
        // asked for a missing index; page 3 with three tabs is ignored.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
            tabLayout.selectTab(tabLayout.getTabAt(position));
        }
    }
}

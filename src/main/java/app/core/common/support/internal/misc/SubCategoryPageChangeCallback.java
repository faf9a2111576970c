/*
 * Keeps the fragment's tab strip in step with its ViewPager2. When a page is selected and the tab
 * layout shows a different tab, that tab is selected. Scroll events are ignored.
 */
package app.core.common.support.internal.misc;

import androidx.viewpager2.widget.ViewPager2;

import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;
import com.google.android.material.tabs.TabLayout;

public class SubCategoryPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final SubCategoryPDPFragment fragment;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout tabLayout = this.fragment.tabLayout;
        // Nothing is done when the layout is not set or already shows this position, so a matching
        // tab is not reselected.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != position) {
            // Select the tab without notifying the fragment's own tab listener
            TabLayout tabLayout2 = this.fragment.tabLayout;
            tabLayout2.removeOnTabSelectedListener(this.fragment.tabSelectedListener);
            TabLayout tabLayout3 = this.fragment.tabLayout;
            tabLayout3.selectTab(tabLayout3.getTabAt(position), true);
            // Re-attached right after, so the fragment's listener misses only this one
            // programmatic selection.
            this.fragment.tabLayout.addOnTabSelectedListener(this.fragment.tabSelectedListener);
        }
    }

    public SubCategoryPageChangeCallback(SubCategoryPDPFragment subCategoryPDPFragment) {
        this.fragment = subCategoryPDPFragment;
    }
}

package app.shared.core.common.support.lib;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;

/**
 * Keeps the selected tab in step with the page shown by the pager.
 */
public class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final SubCategoryPDPFragment fragment;

    public PageChangeCallback(SubCategoryPDPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout tabLayout = fragment.tabLayout;
        // No work when the tab already matches the page.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && tabLayout.getTabAt(position) != null) {
            // The tab is selected without telling the fragment's own tab listener, which would
            // turn the pager again.
            tabLayout.removeOnTabSelectedListener(fragment.tabSelectedListener);
            tabLayout.selectTab(tabLayout.getTabAt(position), true);
            tabLayout.addOnTabSelectedListener(fragment.tabSelectedListener);
        }
    }
}

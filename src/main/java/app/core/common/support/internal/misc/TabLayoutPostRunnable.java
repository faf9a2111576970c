/*
 * Runs after layout to move the deal's tab strip to its first tab.
 */
package app.core.common.support.internal.misc;

import com.google.android.material.tabs.TabLayout;
import com.sydevan.me.ui.productdetail.deal.DealProductDetailFragment;

/**
 * Once the deal's tabs are laid out, the first step's tab is the selected one and in view.
 */
public final class TabLayoutPostRunnable implements Runnable {
    public final DealProductDetailFragment fragment;

    public TabLayoutPostRunnable(DealProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TabLayout tabLayout = fragment.tabLayout;
        // The tab layout may be null if the view is gone by the time this runs, and an empty strip
        // has no tab 0 to move to.
        if (tabLayout != null && tabLayout.getTabCount() > 0) {
            tabLayout.setScrollPosition(0, 0f, true);
        }
    }
}

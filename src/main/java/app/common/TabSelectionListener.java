package app.common;

import com.google.android.material.tabs.TabLayout;
import com.sydevan.me.ui.home.HomeFragment;

/**
 * Opens the order mode of a tab the user selects. A selection the screen made itself (marked by
 * tabSelectionPending) is only acknowledged.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final HomeFragment fragment;

    public TabSelectionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (fragment.tabSelectionPending) {
            fragment.tabSelectionPending = false;
        } else {
            fragment.selectDeliveryTab(tab.getPosition(), true);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        fragment.selectDeliveryTab(tab.getPosition(), true);
    }
}

/*
 * Scrolls a tab container so that one tab is centered, then clears the container's mTabSelector
 * reference. For example, a tab at left 300 with width 100 in a 400-wide container scrolls to 300
 * - (400 - 100) / 2 = 150.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.appcompat.widget.ScrollingTabContainerView;

public class TabScrollRunnable implements Runnable {
    public final ScrollingTabContainerView tabContainer;
    public final View tabView;

    public TabScrollRunnable(ScrollingTabContainerView scrollingTabContainerView, View view) {
        this.tabContainer = scrollingTabContainerView;
        this.tabView = view;
    }

    @Override
    public void run() {
        // Center the selected tab inside the container
        this.tabContainer.smoothScrollTo(this.tabView.getLeft() - ((this.tabContainer.getWidth() - this.tabView.getWidth()) / 2), 0);
        // The selector field is cleared only after the scroll request has been issued.
        this.tabContainer.mTabSelector = null;
    }
}

/*
 * Calls the tab view's e method with the indicator view after each layout change of the observed
 * view, but only while the indicator is visible.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class TabViewLayoutListener implements View.OnLayoutChangeListener {
  public final TabLayout.TabView tabView;
  public final View indicatorView;

  public TabViewLayoutListener(TabLayout.TabView tabView, View indicatorView) {
    this.tabView = tabView;
    this.indicatorView = indicatorView;
  }

  @Override public void onLayoutChange(View v, int left, int top, int right, int bottom,
      int oldLeft, int oldTop, int oldRight, int oldBottom) {
    // Indicators that are invisible or gone are skipped, so layout passes do nothing until the
    // indicator is made visible again.
    if (indicatorView.getVisibility() == View.VISIBLE) {
      tabView.e(indicatorView);
    }
  }
}

/*
 * Watches app bar offsets on the deal product detail fragment and switches it between its
 * collapsed and expanded states, showing the bundle group only while the bar is fully collapsed.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.ui.productdetail.deal.DealProductDetailFragment;
import com.google.android.material.appbar.AppBarLayout;

public final class AppBarListener implements AppBarLayout.OnOffsetChangedListener {
    public final DealProductDetailFragment fragment;

    public AppBarListener(DealProductDetailFragment dealProductDetailFragment) {
        this.fragment = dealProductDetailFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        final DealProductDetailFragment fragment = this.fragment;

        // Skips the update when the fragment has no activity or no tab layout yet.
        if (fragment.getActivity() == null || fragment.tabLayout == null) {
            return;
        }
        // Fully collapsed app bar
        if ((Math.abs(i) - appBarLayout.getTotalScrollRange()) == 0) {
            // Offsets run from 0 down to minus the scroll range, so with a range of 300 an offset
            // of -300 lands here, while -299 counts as expanded.
            fragment.onAppBarCollapsed();
            if (fragment.dbProduct != null) {
                fragment.llBundleGroup.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.onAppBarExpanded();
            if (fragment.dbProduct != null) {
                fragment.llBundleGroup.setVisibility(View.GONE);
            }
        }
    }
}

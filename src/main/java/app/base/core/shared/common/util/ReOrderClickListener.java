/*
 * Handles taps on the home reorder card. When the card holds an order, it logs a reorder click for
 * the home page and asks the home screen's host to open that order's details.
 */
package app.base.core.shared.common.util;

import android.view.View;

import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.viewholders.ReOrderViewHolder;

import app.core.common.support.internal.misc.AnalyticsTracker;
import lib.app.core.shared.common.util.HomeFragmentCallbacks;

/**
 * One-click reorder on the home card: opens the past order, whose details offer it again.
 */
public final class ReOrderClickListener implements View.OnClickListener {
    public final ReOrderViewHolder holder;
    public final ReOrderViewHolder.ReOrderClickHandler listener;

    public ReOrderClickListener(ReOrderViewHolder holder, ReOrderViewHolder.ReOrderClickHandler listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // A card with no bound order ignores the tap. The handler must be a HomeFragmentCallbacks
        // whose fragment is a HomeFragment, or the casts below throw.
        if (holder.order != null) {
            AnalyticsTracker.trackReorderClick(holder.order.getId(), "homePage");
            ((HomeFragment) ((HomeFragmentCallbacks) listener).fragment).hostListener.openOrderDetails(holder.order.getId());
        }
    }
}

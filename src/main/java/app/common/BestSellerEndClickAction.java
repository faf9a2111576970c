/*
 * Handles the best-seller widget's end button. If the widget has call-to-action entries, it logs a
 * view-all click with the widget title and posts the first action to the home view model.
 */
package app.common;

import android.view.View;

import com.sydevan.me.data.model.homeresponse.CtaAction;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.viewholders.BestSellerViewHolder;

import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.HomeBestSellerCallback;

/**
 * The best-seller end button ("view all") runs the widget's first call to action.
 */
public final class BestSellerEndClickAction implements View.OnClickListener {
    public final BestSellerViewHolder holder;

    public BestSellerEndClickAction(BestSellerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A missing widgets, jsonData or action list, or an empty list, ends the click before
        // anything is logged.
        if (holder.widgets == null || holder.widgets.jsonData == null
                || holder.widgets.jsonData.getCtaAction() == null || holder.widgets.jsonData.getCtaAction().isEmpty()) {
            return;
        }
        // Only index 0 is read. The holder's listener must be a HomeBestSellerCallback that holds
        // a HomeFragment, or the casts below throw.
        CtaAction action = holder.widgets.jsonData.getCtaAction().get(0);
        AnalyticsTracker.trackViewAllClick(holder.widgets.jsonData.getTitle());
        ((HomeFragment) ((HomeBestSellerCallback) holder.listener).fragment).viewModel.postCtaAction(action);
    }
}

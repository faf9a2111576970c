/*
 * Handles a tap on the what's-new end button: it reads the holder's current widget data, logs the
 * view-all event and posts the first call to action to the home view model.
 */
package lib.core.shared.common.support.util;

import android.view.View;

import com.sydevan.me.data.model.homeresponse.CtaAction;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.viewholders.WhatsNewViewHolder;

import app.core.common.support.internal.misc.AnalyticsTracker;
import lib.app.core.shared.common.util.HomeFragmentCallbacks;

/**
 * The what's-new end button ("view all") runs the widget's first call to action.
 */
public final class EndButtonClickAction implements View.OnClickListener {
    public final WhatsNewViewHolder holder;
    public final WhatsNewViewHolder.ActionListener listener;

    public EndButtonClickAction(WhatsNewViewHolder holder, WhatsNewViewHolder.ActionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // A missing widget, missing data or missing action list, or an empty list, ends the tap
        // with nothing logged.
        if (holder.homeWidgets == null || holder.homeWidgets.jsonData == null
                || holder.homeWidgets.jsonData.getCtaAction() == null || holder.homeWidgets.jsonData.getCtaAction().isEmpty()) {
            return;
        }
        // Later actions in the list are ignored.
        CtaAction action = holder.homeWidgets.jsonData.getCtaAction().get(0);
        // The cast below throws ClassCastException unless listener is a HomeFragmentCallbacks
        // whose fragment is a HomeFragment.
        AnalyticsTracker.trackViewAllClick(holder.homeWidgets.jsonData.getTitle());
        ((HomeFragment) ((HomeFragmentCallbacks) listener).fragment).viewModel.postCtaAction(action);
    }
}

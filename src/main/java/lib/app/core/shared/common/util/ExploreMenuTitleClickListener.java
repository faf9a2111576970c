/*
 * Click listener that runs the explore-menu view holder's openCtaAction with that holder's own
 * callback.
 */
package lib.app.core.shared.common.util;

import android.view.View;

import com.sydevan.me.ui.home.viewholders.ExploreMenuViewHolder;

/**
 * A tap on the explore-menu title runs the widget's call to action, as its end button does.
 */
public final class ExploreMenuTitleClickListener implements View.OnClickListener {
    public final ExploreMenuViewHolder holder;

    public ExploreMenuTitleClickListener(ExploreMenuViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.openCtaAction(holder.callback);
    }
}

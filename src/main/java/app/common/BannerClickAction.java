/*
 * Handles banner taps. When the banner widget's first media item carries an action, that item goes
 * through the home banner listener to the home view model.
 */
package app.common;

import android.view.View;

import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.viewholders.BannerViewHolder;

/**
 * Forwards a banner click to the home view model with the banner's first media item.
 */
public final class BannerClickAction implements View.OnClickListener {
    /**
     * The holder is read at click time, so the widget bound at that moment is used. Its widgets
     * and jsonData must be non-null when a click arrives.
     */
    public final BannerViewHolder holder;
    public final BannerViewHolder.BannerListener listener;

    @Override
    public final void onClick(View view) {
        // Clicks are ignored unless the first media item exists and has an action.
        if (holder.widgets.jsonData.getMedia() != null && holder.widgets.jsonData.getMedia().size() > 0
                && holder.widgets.jsonData.getMedia().get(0) != null
                && ((Medium) holder.widgets.jsonData.getMedia().get(0)).getAction() != null) {
            // The listener must be a HomeBannerListener whose fragment is a HomeFragment, or these
            // casts throw.
            Medium medium = (Medium) holder.widgets.jsonData.getMedia().get(0);
            ((HomeFragment) ((HomeBannerListener) listener).fragment).viewModel.onMediumClicked(medium);
        }
    }

    /**
     * Both references are held for the listener's whole life.
     */
    public BannerClickAction(BannerViewHolder holder, BannerViewHolder.BannerListener listener) {
        this.holder = holder;
        this.listener = listener;
    }
}

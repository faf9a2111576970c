/*
 * Handles taps on one explore-menu row by looking up the tapped Medium at the holder's current
 * adapter position and passing it to the home view model's onMediumClicked. The path runs through
 * casts from the listener to ExploreMenuAdapter, from its callback to ExploreMenuViewHolder, from
 * that holder's callback to HomeFragmentCallbacks, and from its fragment to HomeFragment; any
 * other wiring throws ClassCastException.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.model.homeresponse.HomeJsonData;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.viewholders.ExploreMenuHomeItemViewHolder;
import com.sydevan.me.ui.home.viewholders.ExploreMenuViewHolder;

import lib.app.core.shared.common.util.ExploreMenuAdapter;
import lib.app.core.shared.common.util.HomeFragmentCallbacks;

public final class ExploreMenuClickListener implements View.OnClickListener {

    public final ExploreMenuHomeItemViewHolder itemHolder;
    public final ExploreMenuHomeItemViewHolder.ClickListener listener;

    public ExploreMenuClickListener(ExploreMenuHomeItemViewHolder itemHolder, ExploreMenuHomeItemViewHolder.ClickListener listener) {
        this.itemHolder = itemHolder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View it) {
        RecyclerView.ViewHolder holder = this.itemHolder;
        ExploreMenuHomeItemViewHolder.ClickListener clickListener = this.listener;
        // A tap while the item is removed or rebound has no position and is ignored.
        int p = holder.getAdapterPosition();
        if (p == RecyclerView.NO_POSITION) {
            return;
        }
        ExploreMenuAdapter adapter = (ExploreMenuAdapter) clickListener;
        ExploreMenuAdapter.Callback callback = adapter.callback;
        // The item is read at click time rather than bind time, so the tap maps to whatever sits
        // at that position now, for example after an insertion above has shifted the row.
        Medium item = adapter.items.get(p);
        ExploreMenuViewHolder exploreMenuViewHolder = (ExploreMenuViewHolder) callback;
        ExploreMenuViewHolder.HomeCallback homeCallback = exploreMenuViewHolder.callback;
        HomeJsonData homeWidget = exploreMenuViewHolder.homeWidgets.jsonData;
        ((HomeFragment) ((HomeFragmentCallbacks) homeCallback).fragment).homeMainViewModel.onMediumClicked(item);
    }
}

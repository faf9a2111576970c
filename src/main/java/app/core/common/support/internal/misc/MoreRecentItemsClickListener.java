/*
 * Turns a tap on the recent places' "more" row into a call to the adapter callback's
 * enableNearbySearch.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.ui.home.location.viewholders.MoreRecentItemsViewHolder;

import app.core.shared.common.base.util.AddressAdapter;

/**
 * The "more" row of the recent places: the list opens whole.
 */
public final class MoreRecentItemsClickListener implements View.OnClickListener {
    public final MoreRecentItemsViewHolder.MoreRecentItemsListener listener;

    public MoreRecentItemsClickListener(MoreRecentItemsViewHolder.MoreRecentItemsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The listener given must be an AddressAdapter, or this cast throws a ClassCastException
        // on the tap; when no callback is set, the tap does nothing.
        AddressAdapter adapter = (AddressAdapter) listener;
        if (adapter.callback != null) {
            adapter.callback.enableNearbySearch();
        }
    }
}

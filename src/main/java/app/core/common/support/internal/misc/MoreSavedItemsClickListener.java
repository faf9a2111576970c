/*
 * Forwards a tap on the more row to the address adapter's callback as onSavedAddressesRefresh.
 * While no callback is set, the tap does nothing.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.ui.home.location.viewholders.MoreSavedItemsViewHolder;

import app.core.shared.common.base.util.AddressAdapter;

/**
 * The "more" row of the saved addresses: the list opens whole.
 */
public final class MoreSavedItemsClickListener implements View.OnClickListener {
    public final MoreSavedItemsViewHolder.MoreSavedItemsListener listener;

    public MoreSavedItemsClickListener(MoreSavedItemsViewHolder.MoreSavedItemsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // As on the change-country row, a listener of any other class throws ClassCastException
        // here.
        AddressAdapter adapter = (AddressAdapter) listener;
        if (adapter.callback != null) {
            adapter.callback.onSavedAddressesRefresh();
        }
    }
}

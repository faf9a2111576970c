/*
 * On a tap, looks up the address at the holder's current adapter position in the AddressAdapter
 * and passes it to the adapter's callback as the chosen recent address.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.location.viewholders.RecentAddressViewHolder;

import app.core.shared.common.base.util.AddressAdapter;

/**
 * A recent place tapped: it is offered as the delivery point.
 */
public final class RecentAddressClickListener implements View.OnClickListener {
    public final RecentAddressViewHolder holder;
    public final RecentAddressViewHolder.RecentAddressListener listener;

    public RecentAddressClickListener(RecentAddressViewHolder holder, RecentAddressViewHolder.RecentAddressListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The listener is cast to AddressAdapter, so the listener given to this class must be that
        // adapter.
        AddressAdapter adapter = (AddressAdapter) listener;
        Address address = adapter.addressAt(holder.getAdapterPosition());
        // A position with no address ends the tap without a callback, and so does an adapter whose
        // callback is null.
        if (address == null) {
            return;
        }
        if (adapter.callback != null) {
            adapter.callback.onRecentAddressClicked(address);
        }
    }
}

/*
 * Click handler for the more mark. It looks up the address by position, as the edit and delete
 * buttons do, but it only ever uses the adapter's callback, never itemListener.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.location.viewholders.SavedAddressViewHolder;

import app.core.shared.common.base.util.AddressAdapter;

/**
 * The "more" mark of a saved address: the address opens on the map, where it can be changed.
 */
public final class SavedAddressMoreClickListener implements View.OnClickListener {
    public final SavedAddressViewHolder holder;
    public final SavedAddressViewHolder.SavedAddressListener listener;

    public SavedAddressMoreClickListener(SavedAddressViewHolder holder, SavedAddressViewHolder.SavedAddressListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The listener must be an AddressAdapter or the cast throws.
        AddressAdapter adapter = (AddressAdapter) listener;
        Address address = adapter.addressAt(holder.getAdapterPosition());
        if (address == null) {
            // No address for this position, so the tap is dropped.
            return;
        }
        // Without a callback the tap does nothing, even when itemListener is set.
        if (adapter.callback != null) {
            adapter.callback.onAddressDetailRequested(address);
        }
    }
}

/*
 * Click handler for a saved-address row's edit button. It finds the address through the adapter by
 * the row's position and forwards it to one of the adapter's two listeners.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.location.viewholders.SavedAddressViewHolder;

import app.core.shared.common.base.util.AddressAdapter;

/**
 * The edit button of a saved address. The profile's list edits on the row's own tap (its
 * onAddressEdit is left empty), so its edit button takes that path.
 */
public final class SavedAddressEditClickListener implements View.OnClickListener {
    public final SavedAddressViewHolder holder;
    public final SavedAddressViewHolder.SavedAddressListener listener;

    public SavedAddressEditClickListener(SavedAddressViewHolder holder, SavedAddressViewHolder.SavedAddressListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the listener to be an AddressAdapter; any other implementation throws
        // ClassCastException.
        AddressAdapter adapter = (AddressAdapter) listener;
        Address address = adapter.addressAt(holder.getAdapterPosition());
        // A position with no address ends the click here.
        if (address == null) {
            return;
        }
        // With an itemListener, edit is sent as a row click (onAddressClicked). Otherwise the
        // callback opens the address detail, and with neither set nothing happens.
        if (adapter.itemListener != null) {
            adapter.itemListener.onAddressClicked(address);
        } else if (adapter.callback != null) {
            adapter.callback.onAddressDetailRequested(address);
        }
    }
}

package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.location.viewholders.SavedAddressViewHolder;

import app.core.shared.common.base.util.AddressAdapter;

// Passes the clicked saved address to the adapter's listener, if one is set.
public final class SavedAddressClickListener implements android.view.View.OnClickListener {

    public final SavedAddressViewHolder holder;
    public final SavedAddressViewHolder.SavedAddressListener listener;

    public SavedAddressClickListener(SavedAddressViewHolder holder, SavedAddressViewHolder.SavedAddressListener listener) {

        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(android.view.View view) {

        // Position is read at click time, not bind time, so the lookup matches the adapter's
        // current list after items are inserted or removed.
        int adapterPosition = holder.getAdapterPosition();
        // The listener passed in must be the AddressAdapter itself; any other implementation
        // fails this cast.
        AddressAdapter adapter = (AddressAdapter) listener;
        AddressAdapter.OnAddressClickListener addressListener = adapter.addressClickListener;
        if (addressListener != null && adapter.addressAt(adapterPosition) != null) {
            addressListener.onAddressClicked((Address) adapter.getCurrentList().get(adapterPosition));
        }
    }
}

/*
 * Check-box listener of a pickup store row. When an enabled row is newly checked, it reports the
 * row's store and position to the adapter's listener. When a box is unchecked while its store is
 * selected, it checks the box again, so a selected store cannot be unticked from its row.
 */
package app.shared.common.core.support.helpers;

import android.widget.CompoundButton;

import com.sydevan.me.ui.adapter.PickupStoreAdapter;

import java.util.Objects;

public final class StoreCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PickupStoreAdapter.ViewHolder holder;

    public StoreCheckedChangeListener(PickupStoreAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        PickupStoreAdapter.ViewHolder viewHolder = this.holder;
        Objects.requireNonNull(viewHolder);
        if (viewHolder.getAdapterPosition() < 0) {
            return;
        }
        // Selection fires only for enabled rows.
        if (z && viewHolder.ivCheckbox.isEnabled()) {
            PickupStoreAdapter pickupStoreAdapter = viewHolder.adapter;
            pickupStoreAdapter.listener.onStoreSelected(pickupStoreAdapter.stores.get(viewHolder.getAdapterPosition()), viewHolder.getAdapterPosition());
        } else if (!z && viewHolder.adapter.stores.get(viewHolder.getAdapterPosition()).isSelected()) {
            // setChecked fires this listener again with z true, which reports the store anew if
            // the box is enabled.
            viewHolder.ivCheckbox.setChecked(true);
        }
    }
}

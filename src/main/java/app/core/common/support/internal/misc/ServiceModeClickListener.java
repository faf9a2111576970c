/*
 * Click handler bound to one service mode. The AddressSubType is fixed when the listener is built
 * and is passed on every tap to the listener held by the drawer holder's callback.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.ui.PickupDrawerViewHolder;

/**
 * A service mode of the pickup drawer was tapped: the drawer's listener is told which.
 */
public final class ServiceModeClickListener implements View.OnClickListener {
    public final PickupDrawerViewHolder holder;
    public final AddressSubType addressSubType;

    public ServiceModeClickListener(PickupDrawerViewHolder holder, AddressSubType addressSubType) {
        this.holder = holder;
        this.addressSubType = addressSubType;
    }

    @Override
    public void onClick(View view) {
        // The holder's callback and its listener are read without null checks, so both must be set
        // before any tap.
        holder.callback.listener.onModeSelected(addressSubType);
    }
}

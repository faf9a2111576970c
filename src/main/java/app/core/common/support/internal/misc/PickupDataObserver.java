/*
 * Untyped observer that passes each non-null value, cast to String, to setCode of the pickup
 * screen's code view.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

/**
 * Hands the store-code scanner of the pickup screen its timings ("wait-hide", in milliseconds).
 */
public final class PickupDataObserver implements Observer {
    public final DeliveryPickupFragment fragment;

    public PickupDataObserver(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Null values, and values that arrive before the code view exists, are dropped rather than
        // kept for later. A non-String value would fail the cast.
        if (obj != null && fragment.qrCodeView != null) {
            fragment.qrCodeView.setCode((String) obj);
        }
    }
}

/*
 * Observer that gives the dine-in QR view the string it receives as its code, when both are
 * present.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;

/**
 * Hands the dine-in screen's code scanner its timings ("wait-hide", in milliseconds).
 */
public final class DineInPickupObserver implements Observer {
    public final DineInFragment fragment;

    public DineInPickupObserver(DineInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value is ignored, as is a moment when the view has not been built or is gone.
        if (obj != null && fragment.qrCodeView != null) {
            // The value must be a String; any other type throws ClassCastException here.
            fragment.qrCodeView.setCode((String) obj);
        }
    }
}

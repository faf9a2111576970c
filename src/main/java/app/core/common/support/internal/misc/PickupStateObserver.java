/*
 * Untyped observer that assigns each non-null value, cast to QRConfigErrors, to the errors field
 * of the drive-thru screen's code view.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.torlevex.qr.model.QRConfigErrors;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;

/**
 * Gives the drive-thru screen's code scanner the configured texts for unusable codes.
 */
public final class PickupStateObserver implements Observer {
    public final DriveThruFragment fragment;

    public PickupStateObserver(DriveThruFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Null values, and values that arrive before the code view exists, are dropped. Each
        // accepted value replaces the previous errors.
        if (obj != null && fragment.qrCodeView != null) {
            fragment.qrCodeView.errors = (QRConfigErrors) obj;
        }
    }
}

/*
 * Observes a LiveData of untyped values and passes each non-null value, as a String, to the
 * drive-thru fragment's qrCodeView through setCode.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;

/**
 * Hands the drive-thru screen's code scanner its timings ("wait-hide", in milliseconds).
 */
public final class ProgressObserver implements Observer {
    public final DriveThruFragment fragment;

    public ProgressObserver(DriveThruFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Null values are skipped, and so is a fragment whose qrCodeView is not set.
        if (obj != null && fragment.qrCodeView != null) {
            fragment.qrCodeView.setCode((String) obj);
        }
    }
}

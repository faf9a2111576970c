/*
 * Copies each non-null value into the scanner view's errors field. Nothing happens when there is
 * no scanner view.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.torlevex.qr.model.QRConfigErrors;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/**
 * Gives the carhop screen's code scanner the configured texts for unusable codes.
 */
public final class CarhopScanErrorObserver implements Observer {
    public final CarhopFragment fragment;

    public CarhopScanErrorObserver(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        if (obj != null && fragment.qrCodeView != null) {
            // The cast means every non-null value must be a QRConfigErrors, or a
            // ClassCastException is thrown.
            fragment.qrCodeView.errors = (QRConfigErrors) obj;
        }
    }
}

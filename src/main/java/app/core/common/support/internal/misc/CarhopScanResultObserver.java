/*
 * Passes each emitted value to the carhop screen's QR view as its code.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

public final class CarhopScanResultObserver implements Observer {

    public final CarhopFragment fragment;

    public CarhopScanResultObserver(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each emitted value must be a String. It becomes the code shown in the fragment's QR
        // view.
        this.fragment.qrCodeView.setCode((String) obj);
    }
}

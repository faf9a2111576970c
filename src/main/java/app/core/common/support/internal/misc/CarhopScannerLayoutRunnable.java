/*
 * Runnable that shows the QR scanner layout, but only while the fragment is still attached and has
 * a view.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/**
 * Shows the carhop screen's code scanner once the keyboard is closed, if the screen is still shown.
 */
public class CarhopScannerLayoutRunnable implements Runnable {
    public final CarhopFragment fragment;

    public CarhopScannerLayoutRunnable(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A posted runnable may run after the screen is left, and these checks keep
        // showQrScannerLayout away from views that are gone.
        if (fragment.getActivity() != null && fragment.getView() != null) {
            fragment.showQrScannerLayout();
        }
    }
}

/*
 * Posted task for the drive-thru screen that opens the QR scanner only while the fragment still
 * has both an activity and a view.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;

/**
 * Shows the drive-thru screen's code scanner once the keyboard has closed, if the screen is still
 * shown.
 */
public class DelayedTask implements Runnable {
    public final DriveThruFragment fragment;

    public DelayedTask(DriveThruFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The task can run after the fragment is detached or its view destroyed, and the scanner
        // needs both.
        if (fragment.getActivity() != null && fragment.getView() != null) {
            fragment.showQrScanner();
        }
    }
}

/*
 * Posted task that shows the dine-in QR scan layout only if the fragment still has an activity and
 * a view.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.dinein.DineInFragment;

/**
 * Shows the dine-in screen's code scanner once the keyboard has closed, if the screen is still
 * shown.
 */
public class DineInRefreshRunnable implements Runnable {
    public final DineInFragment fragment;

    public DineInRefreshRunnable(DineInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The layout lives in the view, so it cannot be shown once the view is destroyed or the
        // fragment detached.
        if (fragment.getActivity() != null && fragment.getView() != null) {
            fragment.showScanQrLayout();
        }
    }
}

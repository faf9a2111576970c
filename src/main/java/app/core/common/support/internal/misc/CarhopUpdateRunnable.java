/*
 * Refreshes the fragment's keyboard helper when run later, but only while the fragment is still
 * attached, has a view and has a helper.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

public class CarhopUpdateRunnable implements Runnable {
    public final CarhopFragment fragment;

    public CarhopUpdateRunnable(CarhopFragment carhopFragment) {
        this.fragment = carhopFragment;
    }

    @Override
    public void run() {
        if (this.fragment.getActivity() != null && this.fragment.getView() != null && this.fragment.keyboardHelper != null) {
            this.fragment.keyboardHelper.refresh();
        }
    }
}

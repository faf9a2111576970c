/*
 * Dialog callback for the carhop screen: accepting calls the host's goBack, and declining does
 * nothing.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/**
 * The chosen carhop store is closed: the user goes back to look around the menu.
 */
public class CarhopAlertDialogListener implements DialogFactory.DialogActionListener {
    public final CarhopFragment fragment;

    public CarhopAlertDialogListener(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        // A null host skips the navigation instead of throwing.
        if (fragment.host != null) {
            fragment.host.goBack();
        }
    }

    @Override
    public void onNegative() {
    }
}

/*
 * Dialog callback whose positive action sends the fragment's host back. Its negative action is
 * empty.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/**
 * Forwards only dialog acceptance to the fragment's host. Dismissal is ignored.
 */
public class CarhopDialogListener implements DialogFactory.DialogActionListener {
    public final CarhopFragment fragment;

    public CarhopDialogListener(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override // app.core.common.support.internal.misc.DialogFactory.DialogActionListener
    public void onPositive() {
        // host is read without a null check, so this relies on the fragment still having a host
        // when the dialog is accepted.
        this.fragment.host.goBack();
    }

    @Override // app.core.common.support.internal.misc.DialogFactory.DialogActionListener
    public void onNegative() {
    }
}

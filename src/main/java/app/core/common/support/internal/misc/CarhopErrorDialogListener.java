/*
 * Dialog callback: accepting clears the carhop screen's city and store choice so another can be
 * picked. Declining leaves the choice as it is.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/**
 * No store serves carhop for the choice: the user picks another store.
 */
public class CarhopErrorDialogListener implements DialogFactory.DialogActionListener {
    public final CarhopFragment fragment;

    public CarhopErrorDialogListener(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        // Without a view the fields are gone, so the reset is skipped.
        if (fragment.getView() != null) {
            fragment.resetSelection();
        }
    }

    @Override
    public void onNegative() {
    }
}

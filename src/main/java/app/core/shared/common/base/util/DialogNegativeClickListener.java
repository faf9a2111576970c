/*
 * Closes a dialog and reports its negative answer to the given listener.
 */
package app.core.shared.common.base.util;

import android.app.Dialog;
import android.view.View;

import app.core.common.support.internal.misc.DialogFactory;

/**
 * The dialog's declining button: the dialog closes and the listener gets the no.
 */
public final class DialogNegativeClickListener implements View.OnClickListener {
    public final DialogFactory.DialogActionListener listener;
    public final Dialog dialog;

    public DialogNegativeClickListener(DialogFactory.DialogActionListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed first, so the listener runs after it has been dismissed.
        dialog.dismiss();
        listener.onNegative();
    }
}

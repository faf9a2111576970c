package app.core.common.support.internal.misc;

import android.app.Dialog;
import android.view.View;

/**
 * Clickable for negative case on dialog
 */
public final class DialogDismissListener2 implements View.OnClickListener {

    public final DialogFactory.DialogActionListener callback;
    public final AlertDialogHolder dialog;

    public DialogDismissListener2(DialogFactory.DialogActionListener callback, AlertDialogHolder dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DialogFactory.DialogActionListener callback = this.callback;
        Dialog dialog = this.dialog;
        // The callback is optional; the dialog is dismissed either way, after onNegative has run. A
        // null dialog throws only after the callback has fired.
        if(callback != null) {
            callback.onNegative();
        }
        dialog.dismiss();
    }
}

package app.core.common.support.internal.misc;

import android.view.View;

/**
 * Clickable for negative case on dialog
 */
public final class DialogDismissListener3 implements View.OnClickListener {

    public final DialogFactory.DialogActionListener callback;
    public final AlertDialogHolder dialog;

    public DialogDismissListener3(DialogFactory.DialogActionListener callback, AlertDialogHolder dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DialogFactory.DialogActionListener callback = this.callback;
        AlertDialogHolder dialog = this.dialog;
        // onNegative runs first when a callback is set; the dismissal follows unconditionally, so
        // the dialog must be non-null.
        if(callback != null) {
            callback.onNegative();
        }
        dialog.dismiss();
    }
}

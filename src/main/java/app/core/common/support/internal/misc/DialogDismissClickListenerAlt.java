/*
 * Click handler bound at construction to one dialog and an optional action listener.
 */
package app.core.common.support.internal.misc;

import android.app.Dialog;
import android.view.View;

/**
 * Same behaviour as DialogCancelListener: onNegative if a listener is set, then always dismiss.
 */
public final class DialogDismissClickListenerAlt implements View.OnClickListener {
    public final DialogFactory.DialogActionListener listener;
    public final Dialog dialog;
    @Override
    public final void onClick(View view) {
        DialogFactory.DialogActionListener listener = this.listener;
        final Dialog dialog = this.dialog;
        if (listener != null) {
            listener.onNegative();
        }

        // The listener runs before this dismiss, so it still sees the dialog showing; the dialog
        // must not be null.
        dialog.dismiss();
    }

    public DialogDismissClickListenerAlt(DialogFactory.DialogActionListener actionListener, Dialog dialog) {
        this.listener = actionListener;
        this.dialog = dialog;
    }
}

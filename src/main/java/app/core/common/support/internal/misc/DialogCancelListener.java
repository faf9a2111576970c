package app.core.common.support.internal.misc;

import android.app.Dialog;
import android.view.View;

/**
 * Calls onNegative when a listener is set, then always dismisses. A null listener is allowed.
 */
public final class DialogCancelListener implements View.OnClickListener {
    public final DialogFactory.DialogActionListener listener;
    public final Dialog dialog;
    @Override
    public final void onClick(View view) {
        DialogFactory.DialogActionListener listener = this.listener;
        final Dialog dialog = this.dialog;
        if (listener != null) {
            listener.onNegative();
        }

        dialog.dismiss();
    }

    public DialogCancelListener(DialogFactory.DialogActionListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }
}

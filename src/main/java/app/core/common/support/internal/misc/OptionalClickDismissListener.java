/*
 * Click handler that calls an optional positive-action callback and then always dismisses the
 * dialog.
 */
package app.core.common.support.internal.misc;

import android.app.Dialog;
import android.view.View;

public final class OptionalClickDismissListener implements View.OnClickListener {

    public final DialogFactory.DialogActionListener callback;
    public final Dialog dialog;

    public OptionalClickDismissListener(DialogFactory.DialogActionListener callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        DialogFactory.DialogActionListener callback = this.callback;
        Dialog dialog = this.dialog;
        // A null callback is allowed; the dialog still closes, so the button then acts as a plain
        // dismiss.
        if (callback != null) {
            callback.onPositive();
        }
        dialog.dismiss();
    }
}

/*
 * Closes the dialog before notifying the listener, so onDismiss runs with the dialog already gone.
 */
package app.shared.core.support.common.util;

import android.app.Dialog;
import android.view.View;

/**
 * The dismiss button of the minimum-amount dialog.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final MinimumAmountListener listener;
    public final Dialog dialog;

    public DismissClickListener(MinimumAmountListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        listener.onDismiss();
    }
}

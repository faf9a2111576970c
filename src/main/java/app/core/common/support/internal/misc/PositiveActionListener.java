/*
 * Click listener that closes the dialog and then reports the positive choice.
 */
package app.core.common.support.internal.misc;

import android.app.Dialog;
import android.view.View;

/**
 * The confirming button of the fast-pay limit dialog.
 */
public final class PositiveActionListener implements View.OnClickListener {
    public final ThresholdListener listener;
    public final Dialog dialog;

    public PositiveActionListener(ThresholdListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, so the listener's reaction runs with the dialog already
        // gone.
        dialog.dismiss();
        listener.onPositive();
    }
}

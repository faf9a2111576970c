/*
 * Closes the fast-pay limit dialog when its declining button is tapped, then tells the threshold
 * listener.
 */
package app.core.common.support.internal.misc;

import android.app.Dialog;
import android.view.View;

/**
 * The declining button of the fast-pay limit dialog.
 */
public final class NegativeActionListener implements View.OnClickListener {
    public final ThresholdListener listener;
    public final Dialog dialog;

    public NegativeActionListener(ThresholdListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissal comes first, so the dialog is already gone when onNegative runs.
        dialog.dismiss();
        listener.onNegative();
    }
}

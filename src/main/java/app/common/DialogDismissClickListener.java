/*
 * Closes the dialog passed in when the attached view is clicked.
 */
package app.common;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses its dialog on click.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Each click calls dismiss.
        dialog.dismiss();
    }
}

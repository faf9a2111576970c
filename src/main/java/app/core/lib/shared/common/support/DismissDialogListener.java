package app.core.lib.shared.common.support;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it was made for.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

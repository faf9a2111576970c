/*
 * Click handler that calls the quantity listener's confirm callback and then dismisses the bottom
 * sheet.
 */
package app.core.common.support.internal.misc;

import android.view.View;

public final class ClickDismissListener implements View.OnClickListener {

    public final DialogFactory.QuantityListener callback;
    public final AppBottomSheet dialog;

    public ClickDismissListener(DialogFactory.QuantityListener callback, AppBottomSheet dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        // Confirm runs before dismiss, so the callback executes while the sheet is still showing.
        this.callback.onConfirm();
        this.dialog.dismiss();
    }
}

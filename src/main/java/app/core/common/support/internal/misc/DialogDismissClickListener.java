/*
 * Click handler that first tells an optional action listener about the dismissal, then closes the
 * bottom sheet.
 */
package app.core.common.support.internal.misc;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final DialogFactory.DialogActionListener listener;
    public final AppBottomSheet bottomSheet;

    public DialogDismissClickListener(DialogFactory.DialogActionListener dialogActionListener, AppBottomSheet appBottomSheet) {
        this.listener = dialogActionListener;
        this.bottomSheet = appBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        DialogFactory.DialogActionListener dialogActionListener = this.listener;
        AppBottomSheet appBottomSheet = this.bottomSheet;
        // A null listener is skipped, but the sheet is dismissed either way, so the sheet itself
        // must not be null.
        if (dialogActionListener != null) {
            dialogActionListener.onDismiss();
        }
        appBottomSheet.dismiss();
    }
}

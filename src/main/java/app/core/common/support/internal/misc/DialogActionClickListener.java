/*
 * Click handler for a bottom sheet's secondary button. It calls the listener's onSecondaryAction
 * when a listener was supplied and then cancels the sheet in every case.
 */
package app.core.common.support.internal.misc;

import android.view.View;

public final class DialogActionClickListener implements View.OnClickListener {
    public final DialogUtils.DialogActionListener callback;
    public final AppBottomSheet dialog;

    public DialogActionClickListener(DialogUtils.DialogActionListener dialogActionListener, AppBottomSheet appBottomSheet) {
        this.callback = dialogActionListener;
        this.dialog = appBottomSheet;
    }

    @Override
    public final void onClick(final View v) {
        DialogUtils.DialogActionListener dialogActionListener = this.callback;
        AppBottomSheet appBottomSheet = this.dialog;
        if (dialogActionListener != null) {
            dialogActionListener.onSecondaryAction();
        }
        // Runs even without a listener, so the dialog must be non-null.
        appBottomSheet.cancel();
    }
}

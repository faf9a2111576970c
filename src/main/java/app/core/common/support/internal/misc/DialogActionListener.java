/*
 * On click, runs the given callback's dialog action and then dismisses the dialog.
 */
package app.core.common.support.internal.misc;

// Notifies the callback and dismisses the dialog.
public final class DialogActionListener implements android.view.View.OnClickListener {

    public final CartDialogManager.CarhopCallback callback;
    public final DismissableDialog dialog;

    public DialogActionListener(CartDialogManager.CarhopCallback callback, DismissableDialog dialog) {

        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {

        // The callback is required here and is called before dismissal; a null callback would
        // throw.
        callback.onDialogAction();
        dialog.dismiss();
    }
}

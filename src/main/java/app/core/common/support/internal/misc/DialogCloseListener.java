/*
 * On click, runs the optional callback's dialog action and then dismisses the dialog.
 */
package app.core.common.support.internal.misc;

// Notifies the callback, if any, and dismisses the dialog.
public final class DialogCloseListener implements android.view.View.OnClickListener {

    public final CartDialogManager.CarhopCallback callback;
    public final android.app.Dialog dialog;

    public DialogCloseListener(CartDialogManager.CarhopCallback callback, android.app.Dialog dialog) {

        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {

        // A null callback is allowed, and the click then only dismisses the dialog.
        if (callback != null) {
            callback.onDialogAction();
        }
        dialog.dismiss();
    }
}

/*
 * Click listener that pairs an optional positive-action callback with the alert dialog holder it
 * closes.
 */
package app.core.common.support.internal.misc;

import android.view.View;

/**
 * Calls the callback then dismisses the dialog.
 */
public final class DismissCallbackClickListener implements View.OnClickListener {
  public final DialogFactory.DialogActionListener
      callback;
  public final AlertDialogHolder dialog;

  public DismissCallbackClickListener(
          final DialogFactory.DialogActionListener callback,
          final AlertDialogHolder dialog
  ) {
    this.callback = callback;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(final View v) {
    // A null callback is skipped, and the click then only dismisses the dialog.
    if (callback != null) callback.onPositive();
    // Runs after the callback, so the callback runs while the dialog is still open.
    dialog.dismiss();
  }
}

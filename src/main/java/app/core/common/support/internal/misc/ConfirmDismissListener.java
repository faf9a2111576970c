/*
 * Click listener that runs an optional confirm callback and then dismisses the dialog.
 */
package app.core.common.support.internal.misc;

import android.app.Dialog;
import android.view.View;

public final class ConfirmDismissListener implements View.OnClickListener {
  public final DialogFactory.DialogActionListener callback;
  public final Dialog dialog;

  public ConfirmDismissListener(
          final DialogFactory.DialogActionListener callback,
          final Dialog dialog
  ) {
    this.callback = callback;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(final View v) {
    if (callback != null) callback.onConfirm();
    // Dismissal happens even when the callback is null, but an exception from onConfirm would skip
    // it.
    dialog.dismiss();
  }
}
